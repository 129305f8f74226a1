/*
 * Loads the page data and numbered pages of ordinary wallpapers from DataFetchManager, and
 * forwards each result or a load error to the view. loadPageInfo behaves like the one in
 * PagePresenter. Each subscription's Disposable goes to addDisposable, and every callback checks
 * getView() before using the view.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;
import com.welvelio.wallpaper.model.bean.OrdinaryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.contract.OrdinaryContract;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class WallpaperListPresenter extends OrdinaryContract.OrdinaryPresenter {

    private DataFetchManager model;

    @Inject
    public WallpaperListPresenter(DataFetchManager model) {
        this.model = model;
    }

    public void loadPageInfo() {
        addDisposable(model.fetchPageBean()
                .subscribe(new Consumer<PageBean>() {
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
                }));
    }

    /**
     * curPage is passed straight to fetchOrdinaryWallpapers. Each call adds a new subscription
     * without touching earlier ones.
     */
    public void loadWallpapers(int curPage) {
        addDisposable(model.fetchOrdinaryWallpapers(curPage)
                .subscribe(new Consumer<ArrayList<OrdinaryWallpaperBean>>() {
                    @Override
                    public void accept(ArrayList<OrdinaryWallpaperBean> ordinaryWallpaperBeans) throws Exception {
                        if (getView() != null) {
                            // finishLoading runs on both paths: before the list on success, and
                            // after showLoadError on failure.
                            getView().finishLoading();
                            // The list is passed on as received; an empty page is not treated as a
                            // special case.
                            getView().showOrdinaryWallpapers(ordinaryWallpaperBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is printed before the view check, so it is logged even when no
                        // view is attached.
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().showLoadError();
                            getView().finishLoading();
                        }
                    }
                }));
    }


}
