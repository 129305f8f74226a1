/*
 * Presents video wallpapers and page data. loadPages passes the fetched page bean to showPage.
 * loadVideoWallpapers fetches one page of videos and hands it to showVideos. Both methods
 * subscribe to DataFetchManager observables, skip view calls when getView() returns null, and
 * register each subscription with addDisposable.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;
import com.welvelio.wallpaper.contract.VideoContract;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class VideoWallpaperPresenter extends VideoContract.VideoPresenter {

    private DataFetchManager model;

    @Inject
    public VideoWallpaperPresenter(DataFetchManager model) {
        this.model = model;
    }

    public void loadPages() {
        // A null page bean is ignored. On failure the view only gets showLoadError.
        Disposable subscribe = model.fetchPageBean().subscribe(new Consumer<PageBean>() {
            @Override
            public void accept(PageBean pageBean) throws Exception {
                if (getView() != null && pageBean != null) {
                    getView().showPage(pageBean);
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
     * The page number goes to fetchVideoWallpapers unchanged. Nothing stops overlapping calls, and
     * each call opens its own subscription.
     */
    public void loadVideoWallpapers(int page) {
        Disposable subscribe = model.fetchVideoWallpapers(page).subscribe(new Consumer<ArrayList<VideoWallpaperBean>>() {
            @Override
            public void accept(ArrayList<VideoWallpaperBean> videoWallpaperBeens) throws Exception {
                if (getView() != null) {
                    // finishLoading is called before the videos are handed over.
                    getView().finishLoading();
                    getView().showVideos(videoWallpaperBeens);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error is printed first. The view then gets showLoadError followed by
                // finishLoading, so finishLoading is reached on failure as well as on success.
                throwable.printStackTrace();
                if (getView() != null) {
                    getView().showLoadError();
                    getView().finishLoading();
                }
            }
        });

        addDisposable(subscribe);
    }
}
