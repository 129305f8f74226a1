package com.welvelio.wallpaper.model.bean;

/**
 * One item of the home banner ({@code banner/banner.json}), read by Gson field by field.
 * <p>type 1 is a video wallpaper; lock 1 means the wallpaper costs credits.
 */
public class BannerWallpaperBean extends WallpaperBean implements java.io.Serializable {
}
