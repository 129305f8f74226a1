/*
 * Presents funny wallpapers and page data. loadPages passes the fetched page bean to showPage.
 * loadFunnyWallpapers fetches one page of wallpapers and hands the list to showFunnyWallpapers.
 * Both methods subscribe to DataFetchManager observables, register the subscription with
 * addDisposable, and skip view calls when getView() returns null.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.contract.FunnyContract;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FunnyWallpaperPresenter extends FunnyContract.FunnyPresenter {

    private DataFetchManager model;

    @Inject
    public FunnyWallpaperPresenter(DataFetchManager model) {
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
     * The page number goes to fetchFunnyWallpapers unchanged. No flag blocks overlapping calls, so
     * each call opens its own subscription.
     */
    public void loadFunnyWallpapers(int page) {
        Disposable subscribe = model.fetchFunnyWallpapers(page).subscribe(new Consumer<ArrayList<FunnyWallpaperBean>>() {
            @Override
            public void accept(ArrayList<FunnyWallpaperBean> funnyWallpaperBeens) throws Exception {
                if (getView() != null) {
                    // finishLoading is called before the wallpapers are handed over.
                    getView().finishLoading();
                    getView().showFunnyWallpapers(funnyWallpaperBeens);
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
