/*
 * Holds a liked wallpaper as the object LikeWallpaperBeanDao stores, with the same fields as
 * WallpaperBean apart from lock, plus a row id. The full constructor sets every column at once,
 * while the no-argument constructor and the setters fill a bean field by field; nothing here
 * checks or derives a value.
 */
package com.welvelio.wallpaper.model.bean;

/**
 * A liked wallpaper, one row of LIKE_WALLPAPER_BEAN (greenDAO entity, see LikeWallpaperBeanDao).
 * id is the row key: null until the row is inserted. There is no lock column.
 */
public class LikeWallpaperBean {

    private Long id;
    /**
     * The wallpaper's own id, as in WallpaperBean, kept apart from the row id; nothing here stops
     * two rows from carrying the same wallpaperId.
     */
    private int wallpaperId;
    private String title;
    /**
     * Same meaning as in WallpaperBean: 1 is a video wallpaper.
     */
    private int type;
    private String category;
    private String mediumUrl;
    private String hdUrl;
    private String thumbnailUrl;
    private int count;

    /**
     * Arguments follow the field order; pass a null id for a bean that has not been inserted yet.
     */
    public LikeWallpaperBean(Long id, int wallpaperId, String title, int type, String category,
            String mediumUrl, String hdUrl, String thumbnailUrl, int count) {
        this.id = id;
        this.wallpaperId = wallpaperId;
        this.title = title;
        this.type = type;
        this.category = category;
        this.mediumUrl = mediumUrl;
        this.hdUrl = hdUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.count = count;
    }

    /**
     * Leaves id and every string null and every int 0 until the setters fill them.
     */
    public LikeWallpaperBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
