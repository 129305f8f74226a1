/*
 * Turns each of seven source bean kinds (hot, banner, funny, video, category, ordinary and liked
 * wallpapers) into one common WallpaperBean, so callers can handle any of them the same way. Every
 * overload has the same shape: it returns null for a null argument, and otherwise creates a fresh
 * WallpaperBean and sets each field from the matching getter. The six non-liked overloads copy
 * nine fields, lock included, while the liked overload copies eight and has no lock step. Java
 * picks the overload from the argument's static type, so a new source bean type needs its own
 * overload here.
 */
package com.welvelio.wallpaper.model.convert;

import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.CategoryWallpaperBean;
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.model.bean.OrdinaryWallpaperBean;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;
import com.welvelio.wallpaper.model.bean.WallpaperBean;

/**
 * Holds no state: every method reads only its argument and the new bean it returns.
 */
public class WallpaperBeanConverter {
    /**
     * Hot source: each call returns a new WallpaperBean, so later setter calls on the result do
     * not touch the hot bean itself.
     */
    public static WallpaperBean toWallpaperBean(HotWallpaperBean hotWallpaperBean) {
        // A null source gives null rather than an empty bean, so callers must null-check the
        // result.
        if (hotWallpaperBean == null) {
            return null;
        }

        WallpaperBean wallpaperBean = new WallpaperBean();
        wallpaperBean.setWallpaperId(hotWallpaperBean.getWallpaperId());
        wallpaperBean.setTitle(hotWallpaperBean.getTitle());
        wallpaperBean.setType(hotWallpaperBean.getType());
        wallpaperBean.setCategory(hotWallpaperBean.getCategory());
        wallpaperBean.setMediumUrl(hotWallpaperBean.getMediumUrl());
        wallpaperBean.setHdUrl(hotWallpaperBean.getHdUrl());
        wallpaperBean.setThumbnailUrl(hotWallpaperBean.getThumbnailUrl());
        wallpaperBean.setCount(hotWallpaperBean.getCount());
        // Lock is copied in this overload and the next five; only the liked overload at the end
        // has no such step.
        wallpaperBean.setLock(hotWallpaperBean.getLock());
        return wallpaperBean;
    }

    /**
     * Banner source: the same null rule and nine-field copy as the hot overload, lock included.
     */
    public static WallpaperBean toWallpaperBean(BannerWallpaperBean bannerWallpaperBean) {
        if (bannerWallpaperBean == null) {
            return null;
        }

        WallpaperBean wallpaperBean = new WallpaperBean();
        wallpaperBean.setWallpaperId(bannerWallpaperBean.getWallpaperId());
        wallpaperBean.setTitle(bannerWallpaperBean.getTitle());
        wallpaperBean.setType(bannerWallpaperBean.getType());
        wallpaperBean.setCategory(bannerWallpaperBean.getCategory());
        wallpaperBean.setMediumUrl(bannerWallpaperBean.getMediumUrl());
        wallpaperBean.setHdUrl(bannerWallpaperBean.getHdUrl());
        wallpaperBean.setThumbnailUrl(bannerWallpaperBean.getThumbnailUrl());
        wallpaperBean.setCount(bannerWallpaperBean.getCount());
        wallpaperBean.setLock(bannerWallpaperBean.getLock());
        return wallpaperBean;
    }

    /**
     * Funny source: the same null rule and nine-field copy.
     */
    public static WallpaperBean toWallpaperBean(FunnyWallpaperBean funnyWallpaperBean) {
        if (funnyWallpaperBean == null) {
            return null;
        }

        WallpaperBean wallpaperBean = new WallpaperBean();
        wallpaperBean.setWallpaperId(funnyWallpaperBean.getWallpaperId());
        wallpaperBean.setTitle(funnyWallpaperBean.getTitle());
        wallpaperBean.setType(funnyWallpaperBean.getType());
        wallpaperBean.setCategory(funnyWallpaperBean.getCategory());
        wallpaperBean.setMediumUrl(funnyWallpaperBean.getMediumUrl());
        wallpaperBean.setHdUrl(funnyWallpaperBean.getHdUrl());
        wallpaperBean.setThumbnailUrl(funnyWallpaperBean.getThumbnailUrl());
        wallpaperBean.setCount(funnyWallpaperBean.getCount());
        wallpaperBean.setLock(funnyWallpaperBean.getLock());
        return wallpaperBean;
    }

    /**
     * Video source: only the nine fields below are set from it, so anything else the video bean
     * holds does not reach the result.
     */
    public static WallpaperBean toWallpaperBean(VideoWallpaperBean videoWallpaperBean) {
        if (videoWallpaperBean == null) {
            return null;
        }

        WallpaperBean wallpaperBean = new WallpaperBean();
        wallpaperBean.setWallpaperId(videoWallpaperBean.getWallpaperId());
        wallpaperBean.setTitle(videoWallpaperBean.getTitle());
        wallpaperBean.setType(videoWallpaperBean.getType());
        wallpaperBean.setCategory(videoWallpaperBean.getCategory());
        wallpaperBean.setMediumUrl(videoWallpaperBean.getMediumUrl());
        wallpaperBean.setHdUrl(videoWallpaperBean.getHdUrl());
        wallpaperBean.setThumbnailUrl(videoWallpaperBean.getThumbnailUrl());
        wallpaperBean.setCount(videoWallpaperBean.getCount());
        wallpaperBean.setLock(videoWallpaperBean.getLock());
        return wallpaperBean;
    }

    /**
     * Category source: same shape; as in every overload, the result's category comes from the
     * source's getCategory.
     */
    public static WallpaperBean toWallpaperBean(CategoryWallpaperBean categoryWallpaperBean) {
        if (categoryWallpaperBean == null) {
            return null;
        }

        WallpaperBean wallpaperBean = new WallpaperBean();
        wallpaperBean.setWallpaperId(categoryWallpaperBean.getWallpaperId());
        wallpaperBean.setTitle(categoryWallpaperBean.getTitle());
        wallpaperBean.setType(categoryWallpaperBean.getType());
        wallpaperBean.setCategory(categoryWallpaperBean.getCategory());
        wallpaperBean.setMediumUrl(categoryWallpaperBean.getMediumUrl());
        wallpaperBean.setHdUrl(categoryWallpaperBean.getHdUrl());
        wallpaperBean.setThumbnailUrl(categoryWallpaperBean.getThumbnailUrl());
        wallpaperBean.setCount(categoryWallpaperBean.getCount());
        wallpaperBean.setLock(categoryWallpaperBean.getLock());
        return wallpaperBean;
    }

    /**
     * Ordinary source: the last of the six overloads that also copy lock.
     */
    public static WallpaperBean toWallpaperBean(OrdinaryWallpaperBean ordinaryWallpaperBean) {
        if (ordinaryWallpaperBean == null) {
            return null;
        }

        WallpaperBean wallpaperBean = new WallpaperBean();
        wallpaperBean.setWallpaperId(ordinaryWallpaperBean.getWallpaperId());
        wallpaperBean.setTitle(ordinaryWallpaperBean.getTitle());
        wallpaperBean.setType(ordinaryWallpaperBean.getType());
        wallpaperBean.setCategory(ordinaryWallpaperBean.getCategory());
        wallpaperBean.setMediumUrl(ordinaryWallpaperBean.getMediumUrl());
        wallpaperBean.setHdUrl(ordinaryWallpaperBean.getHdUrl());
        wallpaperBean.setThumbnailUrl(ordinaryWallpaperBean.getThumbnailUrl());
        wallpaperBean.setCount(ordinaryWallpaperBean.getCount());
        wallpaperBean.setLock(ordinaryWallpaperBean.getLock());
        return wallpaperBean;
    }

    /**
     * Liked source: the reverse of LikeWallpaperConverter.convert, mapping the same eight fields
     * back.
     */
    public static WallpaperBean toWallpaperBean(LikeWallpaperBean likeWallpaperBean) {
        if (likeWallpaperBean == null) {
            return null;
        }

        WallpaperBean wallpaperBean = new WallpaperBean();
        wallpaperBean.setWallpaperId(likeWallpaperBean.getWallpaperId());
        wallpaperBean.setTitle(likeWallpaperBean.getTitle());
        wallpaperBean.setType(likeWallpaperBean.getType());
        wallpaperBean.setCategory(likeWallpaperBean.getCategory());
        wallpaperBean.setMediumUrl(likeWallpaperBean.getMediumUrl());
        wallpaperBean.setHdUrl(likeWallpaperBean.getHdUrl());
        wallpaperBean.setThumbnailUrl(likeWallpaperBean.getThumbnailUrl());
        // No lock step follows count, so the result keeps the lock a new WallpaperBean starts
        // with. A bean taken through LikeWallpaperConverter.convert and back here therefore keeps
        // its original lock value only if it equals that starting value.
        wallpaperBean.setCount(likeWallpaperBean.getCount());
        return wallpaperBean;
    }
}
