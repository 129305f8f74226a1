/*
 * Describes a theme's pattern-preview settings: a theme id, a line size, a NumberInfo with default
 * and selected background paths, and a DrawlineColor with separate R, G, B and alpha channels.
 * Both nested classes are inner (non-static), so each instance needs an enclosing ModePreEntity to
 * be created, as in entity.new DrawlineColor(). All members are plain fields with getters and
 * setters and no defaults beyond Java's own.
 */
package com.welvelio.wallpaper.model.bean;

/**
 * 数字信息处理
 */

public class ModePreEntity {
    private String themeId;
    /**
     * It is a plain int with no unit or range check here; it is 0 until set.
     */
    private int drawLineSize;
    private NumberInfo numberInfo;
    private DrawlineColor drawlineColor;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public int getDrawLineSize() {
        return drawLineSize;
    }

    public void setDrawLineSize(int drawLineSize) {
        this.drawLineSize = drawLineSize;
    }

    public NumberInfo getNumberInfo() {
        return numberInfo;
    }

    public void setNumberInfo(NumberInfo numberInfo) {
        this.numberInfo = numberInfo;
    }

    public DrawlineColor getDrawlineColor() {
        return drawlineColor;
    }

    public void setDrawlineColor(DrawlineColor drawlineColor) {
        this.drawlineColor = drawlineColor;
    }

    //数字信息类
    public class NumberInfo {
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

    //连线颜色
    public class DrawlineColor {
        /**
         * Each channel is a separate int with no range check, so values outside 0 to 255 are
         * stored as given.
         */
        private int R;
        private int G;
        private int B;
        private int alpha;

        public int getR() {
            return R;
        }

        /**
         * The lowercase parameter is assigned to the uppercase field, which needs no this
         * qualifier because the names differ in case.
         */
        public void setR(int r) {
            R = r;
        }

        public int getG() {
            return G;
        }

        public void setG(int g) {
            G = g;
        }

        public int getB() {
            return B;
        }

        public void setB(int b) {
            B = b;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }
    }
}
