/*
 * Holds the single object that getPageInfo reads from page.json. It has int page values for the
 * hot, video and funny lists, plus a nested OrdinaryBean with separate values for ordinary,
 * animal, personl, food and natural. Every value is a plain int that stays 0 when not set.
 */
package com.welvelio.wallpaper.model.bean;

public class PageBean {

    private int funnyPage;
    private int hotPage;
    /**
     * The ordinary values sit in their own nested object rather than as flat ints, so they arrive
     * as one grouped object and this reference stays null until set.
     */
    private OrdinaryBean ordinary;
    private int videoPage;

    public int getHotPage() {
        return hotPage;
    }

    public void setHotPage(int hotPage) {
        this.hotPage = hotPage;
    }

    public int getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(int videoPage) {
        this.videoPage = videoPage;
    }

    public int getFunnyPage() {
        return funnyPage;
    }

    public void setFunnyPage(int funnyPage) {
        this.funnyPage = funnyPage;
    }

    public OrdinaryBean getOrdinary() {
        return ordinary;
    }

    public void setOrdinary(OrdinaryBean ordinary) {
        this.ordinary = ordinary;
    }

    /**
     * It is static nested, so it can be created without an enclosing PageBean.
     */
    public static class OrdinaryBean {

        private int ordinaryPage;
        private int animalPage;
        private int personlPage;
        private int foodPage;
        private int naturalPage;

        public int getOrdinaryPage() {
            return ordinaryPage;
        }

        public void setOrdinaryPage(int ordinaryPage) {
            this.ordinaryPage = ordinaryPage;
        }

        public int getAnimalPage() {
            return animalPage;
        }

        public void setAnimalPage(int animalPage) {
            this.animalPage = animalPage;
        }

        public int getPersonlPage() {
            return personlPage;
        }

        public void setPersonlPage(int personlPage) {
            this.personlPage = personlPage;
        }

        public int getFoodPage() {
            return foodPage;
        }

        public void setFoodPage(int foodPage) {
            this.foodPage = foodPage;
        }

        public int getNaturalPage() {
            return naturalPage;
        }

        public void setNaturalPage(int naturalPage) {
            this.naturalPage = naturalPage;
        }
    }
}
