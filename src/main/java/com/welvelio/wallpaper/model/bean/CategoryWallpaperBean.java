package com.welvelio.wallpaper.model.bean;

/**
 * One item of a category page (natural, girl, animal, food, video or funny), read by Gson field by
 * field.
 * <p>type 1 is a video wallpaper; lock 1 means the wallpaper costs credits.
 */
public class CategoryWallpaperBean extends WallpaperBean {
}
