/*
 * Builds a LikeWallpaperBean from a WallpaperBean by copying eight of its fields through matching
 * getter and setter pairs; a null input gives null.
 */
package com.welvelio.wallpaper.model.convert;

import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.model.bean.WallpaperBean;

public class LikeWallpaperConverter {
    /**
     * Id, title, type, category, the three image URLs and count are carried over, but lock is not,
     * so a bean sent through here and back through WallpaperBeanConverter ends with whatever lock
     * a new WallpaperBean starts with.
     */
    public static LikeWallpaperBean convert(WallpaperBean wallpaperBean) {
        if (wallpaperBean == null) {
            return null;
        }
        LikeWallpaperBean likeWallpaperBean = new LikeWallpaperBean();
        likeWallpaperBean.setWallpaperId(wallpaperBean.getWallpaperId());
        likeWallpaperBean.setTitle(wallpaperBean.getTitle());
        likeWallpaperBean.setType(wallpaperBean.getType());
        likeWallpaperBean.setCategory(wallpaperBean.getCategory());
        likeWallpaperBean.setMediumUrl(wallpaperBean.getMediumUrl());
        likeWallpaperBean.setHdUrl(wallpaperBean.getHdUrl());
        likeWallpaperBean.setThumbnailUrl(wallpaperBean.getThumbnailUrl());
        likeWallpaperBean.setCount(wallpaperBean.getCount());
        return likeWallpaperBean;
    }
}
