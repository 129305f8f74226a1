package com.welvelio.wallpaper.model.bean;

/**
 * One item of the hot-wallpaper feed ({@code hot/hot_page<n>.json}), read by Gson field by field.
 * A type of 999 marks the ad slot that HomeAdapter inserts itself.
 * <p>type 1 is a video wallpaper; lock 1 means the wallpaper costs credits.
 */
public class HotWallpaperBean extends WallpaperBean {
}
