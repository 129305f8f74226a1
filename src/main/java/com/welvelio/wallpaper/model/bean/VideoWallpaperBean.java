package com.welvelio.wallpaper.model.bean;

/**
 * One item of the video wallpaper list ({@code video/video_page<n>.json}), read by Gson field by
 * field. Its type is 1 (video).
 * <p>type 1 is a video wallpaper; lock 1 means the wallpaper costs credits.
 */
public class VideoWallpaperBean extends WallpaperBean {
}
