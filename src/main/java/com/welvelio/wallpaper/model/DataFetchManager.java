/*
 * Builds a Retrofit client for the wallpaper data server and exposes one fetch method per JSON
 * endpoint. Most return an Observable that runs the request on the io scheduler and delivers
 * results on the Android main thread; the GCM count uses RxSchedulers' Flowable transformer
 * instead. The OkHttp client stacks two interceptors over a 10 MiB disk cache. When offline,
 * requests are forced to read from the cache, and every network response is rewritten to be
 * cacheable for one day. Together these let pages already fetched load offline until 28 days after
 * they expire. Paged methods turn a page number into a file name such as "hot_page3.json".
 */
package com.welvelio.wallpaper.model;

import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.util.RxSchedulers;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.CategoryWallpaperBean;
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.bean.GcmCountBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;
import com.welvelio.wallpaper.model.bean.OrdinaryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;
import com.welvelio.wallpaper.model.api.WallpaperApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each instance builds its own OkHttp client and Retrofit api over the one shared disk cache. The
 * system property "wallpaper.server", where set, replaces the data server's base URL.
 */
public class DataFetchManager {
    private final static String tag = DataFetchManager.class.getSimpleName();

    /**
     * Retrofit proxy built once in the constructor; every fetch method delegates to it, so all of
     * them share the client, cache and base URL chosen there.
     */
    private WallpaperApi api;

    // OkHttp allows only one Cache object per directory, so all instances share this one.
    private static Cache cache;

    /**
     * Dagger reaches this through DataFetchManager_Factory, whose get() constructs a new instance
     * each time.
     */
    @Inject
    public  DataFetchManager(){

        // Retrofit rejects a base URL that does not end in "/", so an override passed through the
        // system property must keep the trailing slash.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(System.getProperty("wallpaper.server", "https://data.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        api = builder.build().create(WallpaperApi.class);
    }

    /**
     * Returns a new client on each call; only the Cache object can be shared between the clients
     * of different instances.
     */
    private OkHttpClient createHttpClient(){
        File cacheDir = WallpaperApplication.getContext().getCacheDir();
        // The static cache is replaced only when it is missing or points at a different directory
        // than the app's current cache dir. The size cap is 1024 * 1024 * 10 = 10,485,760 bytes.
        if (cache == null || !cache.directory().equals(cacheDir)) {
            cache = new Cache(cacheDir, 1024 * 1024 * 10);
        }

        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // As an application interceptor this runs before OkHttp's cache layer, so
                        // the rewritten request decides whether the cache alone may answer.
                        Request request = chain.request();
                        // 无网络时只使用缓存
                        if(!DeviceUtils.isNetworkConnected(WallpaperApplication.getContext())){
                            // only-if-cached with a max stale of 28 * 24 * 60 * 60 = 2,419,200
                            // seconds accepts any cached copy up to 28 days past expiry. With no
                            // cached copy, OkHttp answers with a 504 instead of going to the
                            // network.
                            CacheControl cacheControl = new CacheControl.Builder()
                                    .onlyIfCached()
                                    .maxStale(28 * 24 * 60 * 60, TimeUnit.SECONDS)
                                    .build();
                            // Request is immutable, so the cache directive is applied by building
                            // a copy and replacing the local variable.
                            request = request.newBuilder()
                                    .cacheControl(cacheControl)
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // As a network interceptor this runs only for requests that actually reach
                        // the server, after the cache layer, so the headers it rewrites are the
                        // ones the cache stores.
                        Response response = chain.proceed(chain.request());
                        // 24*60*60 = 86,400 seconds, so a stored response counts as fresh for one
                        // day. Online requests within that day are served from disk without
                        // contacting the server.
                        int maxAge = 24*60*60;
                        return response.newBuilder()
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .header("Cache-Control", "public, max-age=" + maxAge)
                                .build();
                    }
                })
                .cache(cache)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Retrofit's Observable is cold: nothing is sent until subscription, and each subscription
     * issues its own call through the interceptors above.
     */
    public Observable<PageBean> fetchPageBean(){
        return api.getPageInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<BannerWallpaperBean>> fetchBanners(){
        return api.getBanners().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page number goes into the file name unchecked: page 2 requests "hot_page2.json", and a
     * negative number yields a name such as "hot_page-1.json".
     */
    public Observable<ArrayList<HotWallpaperBean>> fetchHotWallpapers(int pageNum){
        return api.getHotWallpapers("hot_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<OrdinaryWallpaperBean>> fetchOrdinaryWallpapers(int pageNum){
        return api.getOrdinaryWallpapers("ordinary_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same file name as fetchVideoCategories for the same page; which URL each one
     * resolves to is decided by the path on its WallpaperApi method.
     */
    public Observable<ArrayList<VideoWallpaperBean>> fetchVideoWallpapers(int pageNum){
        return api.getVideoWallpapers("video_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<FunnyWallpaperBean>> fetchFunnyWallpapers(int pageNum){
        return api.getFunnyWallpapers("funny_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<CategoryWallpaperBean>> fetchNaturalCategories(int pageNum){
        return api.getNaturalCategory("natural_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<CategoryWallpaperBean>> fetchGirlCategories(int pageNum){
        return api.getGirlCategory("girl_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<CategoryWallpaperBean>> fetchAnimalCategories(int pageNum){
        return api.getAnimalCategory("animal_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<CategoryWallpaperBean>> fetchFoodCategories(int pageNum){
        return api.getFoodCategory("food_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<CategoryWallpaperBean>> fetchVideoCategories(int pageNum){
        return api.getVideoCategory("video_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shares the "funny_page" prefix with fetchFunnyWallpapers; the two differ only through their
     * WallpaperApi methods.
     */
    public Observable<ArrayList<CategoryWallpaperBean>> fetchFunnyCategories(int pageNum){
        return api.getFunnyCategory("funny_page"+pageNum+".json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the methods above, this returns a Flowable and takes its threading from
     * RxSchedulers.flowableIoTransformer rather than an explicit subscribeOn/observeOn pair.
     */
    public Flowable<GcmCountBean> fetchGcmCount(){
        return api.getGcmCount().compose(RxSchedulers.flowableIoTransformer());
    }
}
