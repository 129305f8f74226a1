/*
 * Loads home-screen data through DataFetchManager. Banners go to showBanners, and the page bean's
 * hot page value goes to showCount. One page of hot wallpapers goes to showHotWallpapers after
 * finishLoading. loadGcmCount routes the fetched count bean through GcmCountConsumer into
 * applyGcmCount, which writes the static count in two steps. Every subscription is handed to
 * addDisposable.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.model.DataFetchManager;
import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.GcmCountBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.contract.BannerContract;
import com.welvelio.wallpaper.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Feeds the home screen with banners, hot wallpaper pages and the count kept in
 * WallpaperApplication.gcmCount. View callbacks are skipped when getView() returns null.
 */
public class HomeWallpaperPresenter extends BannerContract.BannerPresenter {

    private DataFetchManager model;

    @Inject
    public HomeWallpaperPresenter(DataFetchManager model) {
        this.model = model;
    }

    public void loadBanners() {
        Disposable subscribe = model.fetchBanners().subscribe(new Consumer<ArrayList<BannerWallpaperBean>>() {
            @Override
            public void accept(ArrayList<BannerWallpaperBean> bannerWallpaperBeens) throws Exception {
                if (getView() != null) {
                    getView().showBanners(bannerWallpaperBeens);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().showLoadError();
                }
            }
        });

        addDisposable(subscribe);

    }

    /**
     * Only getHotPage of the fetched page bean is passed on, to showCount. Any failure reaches the
     * view as showLoadError.
     */
    public void loadHotPage() {
        Disposable subscribe = model.fetchPageBean().subscribe(new Consumer<PageBean>() {
            @Override
            public void accept(PageBean pageBean) throws Exception {
                if (getView() != null) {
                    getView().showCount(pageBean.getHotPage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().showLoadError();
                }
            }
        });

        addDisposable(subscribe);
    }

    /**
     * Fetches one page of hot wallpapers, and the page number goes to the model unchanged.
     */
    public void loadHotWallpapers(int page) {
        Disposable subscribe = model.fetchHotWallpapers(page)
                .subscribe(new Consumer<ArrayList<HotWallpaperBean>>() {
                    @Override
                    public void accept(ArrayList<HotWallpaperBean> hotWallpaperBeens) throws Exception {
                        if (getView() != null) {
                            // On success finishLoading comes before the list is handed over.
                            getView().finishLoading();
                            getView().showHotWallpapers(hotWallpaperBeens);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            // On failure finishLoading is called first, then showLoadError.
                            getView().finishLoading();
                            getView().showLoadError();
                        }
                    }
                });

        addDisposable(subscribe);
    }

    /**
     * Each emitted GcmCountBean reaches applyGcmCount through GcmCountConsumer, and the
     * subscription is registered with addDisposable.
     */
    public void loadGcmCount() {
        addDisposable(model.fetchGcmCount().subscribe(GcmCountConsumer.create(this)));
    }

    /**
     * Writes the default count to WallpaperApplication.gcmCount first, then lets applyCountryCount
     * overwrite it, so the default stands when no country matches. A null bean changes nothing and
     * is not logged. Example: a default of 5 and a list holding country code "US" with count 3
     * give 3 on a device whose locale country is "US", and 5 on any other device.
     */
    void applyGcmCount(GcmCountBean gcmCountBean) throws Exception {
        if (gcmCountBean != null) {
            WallpaperApplication.gcmCount = gcmCountBean
                    .getDefault_wall_paper_gcm_count();
            applyCountryCount(gcmCountBean
                    .getWall_paper_gcm_count());
            LogUtils.logError(gcmCountBean.toString());
        }
    }

    // A count configured for the device's country overrides the default one.
    private void applyCountryCount(List<GcmCountBean.WallPaperGcmCountBean> gcmCount) {
        // The locale country is upper-cased, but the equals check against getCountry_code is
        // case-sensitive. List entries must therefore be upper-case to match.
        String countryCode = Locale.getDefault().getCountry().toUpperCase();
        if (gcmCount != null) {
            // The first matching entry wins, because break stops the scan. A null list leaves the
            // default in place.
            for (GcmCountBean.WallPaperGcmCountBean countBean : gcmCount) {
                if (countryCode.equals(countBean.getCountry_code())) {
                    WallpaperApplication.gcmCount = countBean.getCount();
                    break;
                }
            }
        }
    }
}
