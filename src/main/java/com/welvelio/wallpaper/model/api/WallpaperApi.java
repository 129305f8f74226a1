package com.welvelio.wallpaper.model.api;

import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.CategoryWallpaperBean;
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.bean.GcmCountBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;
import com.welvelio.wallpaper.model.bean.OrdinaryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;

import io.reactivex.e_2;
import io.reactivex.n;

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
    n<ArrayList<BannerWallpaperBean>> getBanners();

    /**
     * 获取页面信息
     */
    @GET("page.json")
    n<PageBean> getPageInfo();

    /**
     * The {url} value fills one path segment. Retrofit percent-encodes it by default, so a "/"
     * inside it becomes %2F rather than starting a new segment.
     */
    @GET("hot/{url}")
    n<ArrayList<HotWallpaperBean>> getHotWallpapers(@Path("url") String url);

    @GET("ordinary/{url}")
    n<ArrayList<OrdinaryWallpaperBean>> getOrdinaryWallpapers(@Path("url") String url);

    /**
     * Fixed path with no parameter, and the only call here typed e_2 instead of n.
     */
    @GET("gcm_json/json_gcm")
    e_2<GcmCountBean> getGcmCount();

    @GET("video/{url}")
    n<ArrayList<VideoWallpaperBean>> getVideoWallpapers(@Path("url") String url);

    @GET("funny/{url}")
    n<ArrayList<FunnyWallpaperBean>> getFunnyWallpapers(@Path("url") String url);

    @GET("ordinary/natural/{url}")
    n<ArrayList<CategoryWallpaperBean>> getNaturalCategory(@Path("url") String url);

    @GET("ordinary/girl/{url}")
    n<ArrayList<CategoryWallpaperBean>> getGirlCategory(@Path("url") String url);

    @GET("ordinary/animal/{url}")
    n<ArrayList<CategoryWallpaperBean>> getAnimalCategory(@Path("url") String url);

    @GET("ordinary/food/{url}")
    n<ArrayList<CategoryWallpaperBean>> getFoodCategory(@Path("url") String url);

    /**
     * Same path as getVideoWallpapers but parsed as CategoryWallpaperBean; getFunnyCategory pairs
     * with getFunnyWallpapers the same way.
     */
    @GET("video/{url}")
    n<ArrayList<CategoryWallpaperBean>> getVideoCategory(@Path("url") String url);

    @GET("funny/{url}")
    n<ArrayList<CategoryWallpaperBean>> getFunnyCategory(@Path("url") String url);
}
