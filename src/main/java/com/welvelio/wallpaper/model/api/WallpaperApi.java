/*
 * Declares the HTTP endpoints the app reads wallpaper data from, as a Retrofit interface whose
 * methods return RxJava streams of response bodies mapped onto beans. Most methods take a url
 * string that fills a {url} placeholder under a fixed folder (hot, ordinary, video, funny, or a
 * subfolder of ordinary), so the caller picks which file in that folder to fetch. getBanners,
 * getPageInfo and getGcmCount use fixed paths instead. Every endpoint yields a list of item beans
 * except page info and the count, which each arrive as one object.
 */
package com.welvelio.wallpaper.model.api;

import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.CategoryWallpaperBean;
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.bean.GcmCountBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;
import com.welvelio.wallpaper.model.bean.OrdinaryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit返回数据接口
 */

public interface WallpaperApi {
    /**
     * 获取banner图片
     */
    @GET("banner/banner.json")
    Observable<ArrayList<BannerWallpaperBean>> getBanners();

    /**
     * 获取页面信息
     */
    @GET("page.json")
    Observable<PageBean> getPageInfo();

    /**
     * The url value fills the {url} segment. Retrofit encodes path values by default, so a slash
     * inside url becomes %2F rather than opening a subfolder.
     */
    @GET("hot/{url}")
    Observable<ArrayList<HotWallpaperBean>> getHotWallpapers(@Path("url") String url);

    @GET("ordinary/{url}")
    Observable<ArrayList<OrdinaryWallpaperBean>> getOrdinaryWallpapers(@Path("url") String url);

    /**
     * Fixed path with no parameter, and the only call here typed Flowable instead of Observable.
     */
    @GET("gcm_json/json_gcm")
    Flowable<GcmCountBean> getGcmCount();

    @GET("video/{url}")
    Observable<ArrayList<VideoWallpaperBean>> getVideoWallpapers(@Path("url") String url);

    @GET("funny/{url}")
    Observable<ArrayList<FunnyWallpaperBean>> getFunnyWallpapers(@Path("url") String url);

    /**
     * The category paths nest one level under ordinary/, so the url argument here names a file
     * inside that category folder.
     */
    @GET("ordinary/natural/{url}")
    Observable<ArrayList<CategoryWallpaperBean>> getNaturalCategory(@Path("url") String url);

    @GET("ordinary/girl/{url}")
    Observable<ArrayList<CategoryWallpaperBean>> getGirlCategory(@Path("url") String url);

    @GET("ordinary/animal/{url}")
    Observable<ArrayList<CategoryWallpaperBean>> getAnimalCategory(@Path("url") String url);

    @GET("ordinary/food/{url}")
    Observable<ArrayList<CategoryWallpaperBean>> getFoodCategory(@Path("url") String url);

    /**
     * This hits the same video/{url} path as getVideoWallpapers, but maps each item onto
     * CategoryWallpaperBean instead of VideoWallpaperBean.
     */
    @GET("video/{url}")
    Observable<ArrayList<CategoryWallpaperBean>> getVideoCategory(@Path("url") String url);

    /**
     * This shares the funny/{url} path with getFunnyWallpapers and differs only in mapping items
     * onto CategoryWallpaperBean.
     */
    @GET("funny/{url}")
    Observable<ArrayList<CategoryWallpaperBean>> getFunnyCategory(@Path("url") String url);
}
