package com.welvelio.wallpaper.model.bean;

/**
 * One item of the funny wallpaper list ({@code funny/funny_page<n>.json}), read by Gson field by
 * field.
 * <p>type 1 is a video wallpaper; lock 1 means the wallpaper costs credits.
 */
public class FunnyWallpaperBean extends WallpaperBean {
}
