/*
 * Describes a theme's number-key resources. A theme id is paired with a NumberInfo, which holds
 * the NumberInfos and IndicatorInfos lists and the paths of the cancel key's normal and pressed
 * resources. NumberInfos is an inner (non-static) class, so creating one needs an enclosing
 * NumberInfo, as in numberInfo.new NumberInfos(). IndicatorInfos is static and can be created on
 * its own. All members are plain fields with getters and setters, and no list is given a default
 * value.
 */
package com.welvelio.wallpaper.model.bean;

import java.util.List;

/**
 * 数字信息处理
 */

public class ModeNumEntity {
    private String themeId;
    private NumberInfo numberInfo;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public NumberInfo getNumberInfo() {
        return numberInfo;
    }

    public void setNumberInfo(NumberInfo numberInfo) {
        this.numberInfo = numberInfo;
    }
    //数字信息类
    public static class NumberInfo {
        /**
         * Both lists stay null until a setter assigns them; nothing here creates an empty list.
         */
        private List<NumberInfos> numberInfos;
        private List<IndicatorInfos> indicatorInfos;
        //取消快捷键正常状态资源
        private String cancelNormalfilePath;
        //取消快捷键点击状态资源
        private String cancelPressfilePath;

        public String getCancelNormalfilePath() {
            return cancelNormalfilePath;
        }

        public void setCancelNormalfilePath(String cancelNormalfilePath) {
            this.cancelNormalfilePath = cancelNormalfilePath;
        }

        public String getCancelPressfilePath() {
            return cancelPressfilePath;
        }

        public void setCancelPressfilePath(String cancelPressfilePath) {
            this.cancelPressfilePath = cancelPressfilePath;
        }

        public List<IndicatorInfos> getIndicatorInfos() {
            return indicatorInfos;
        }

        public void setIndicatorInfos(List<IndicatorInfos> indicatorInfos) {
            this.indicatorInfos = indicatorInfos;
        }

        /**
         * Being non-static, each instance keeps a hidden reference to the NumberInfo that created
         * it; without an enclosing instance there is no constructor to call.
         */
        public  class NumberInfos {
            //是否绘制文本
            private boolean isDrawText;
            //正常时显示的背景图以及数字颜色
            private String defaultbgfilePath;
            //选中时显示的背景图以及数字颜色
            private String selectedbgfilePath;

            public boolean isDrawText() {
                return isDrawText;
            }

            public void setDrawText(boolean drawText) {
                isDrawText = drawText;
            }

            public String getDefaultbgfilePath() {
                return defaultbgfilePath;
            }

            public void setDefaultbgfilePath(String defaultbgfilePath) {
                this.defaultbgfilePath = defaultbgfilePath;
            }

            public String getSelectedbgfilePath() {
                return selectedbgfilePath;
            }

            public void setSelectedbgfilePath(String selectedbgfilePath) {
                this.selectedbgfilePath = selectedbgfilePath;
            }
        }
        /**
         * This is static, unlike NumberInfos, and has the same two path fields but no draw-text
         * flag.
         */
        public static class IndicatorInfos {
            //正常时显示的背景图以及数字颜色
            private String defaultbgfilePath;
            //选中时显示的背景图以及数字颜色
            private String selectedbgfilePath;

            public String getDefaultbgfilePath() {
                return defaultbgfilePath;
            }

            public void setDefaultbgfilePath(String defaultbgfilePath) {
                this.defaultbgfilePath = defaultbgfilePath;
            }

            public String getSelectedbgfilePath() {
                return selectedbgfilePath;
            }

            public void setSelectedbgfilePath(String selectedbgfilePath) {
                this.selectedbgfilePath = selectedbgfilePath;
            }
        }


        public List<NumberInfos> getNumberInfos() {
            return numberInfos;
        }

        public void setNumberInfos(List<NumberInfos> numberInfos) {
            this.numberInfos = numberInfos;
        }
    }
}
