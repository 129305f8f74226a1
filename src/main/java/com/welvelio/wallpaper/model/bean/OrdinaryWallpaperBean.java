package com.welvelio.wallpaper.model.bean;

/**
 * One item of the ordinary wallpaper list ({@code ordinary/ordinary_page<n>.json}), read by Gson
 * field by field.
 * <p>type 1 is a video wallpaper; lock 1 means the wallpaper costs credits.
 */
public class OrdinaryWallpaperBean extends WallpaperBean {
}
