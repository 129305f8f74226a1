/*
 * Presents wallpaper categories and page data. Each load method subscribes to an observable from
 * DataFetchManager, forwards the result or the error to the view, and registers the subscription
 * with addDisposable. loadPages hands the page bean to showPage. loadCategoryWallpapers picks the
 * model fetch by keyword and calls finishLoading on both success and failure. View calls are
 * skipped whenever getView() returns null.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;
import com.welvelio.wallpaper.model.bean.CategoryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.contract.CategoryContract;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CategoryWallpaperPresenter extends CategoryContract.CategoryPresenter {

    /**
     * Data source for every fetch, set once by the injected constructor.
     */
    private DataFetchManager model;

    @Inject
    public CategoryWallpaperPresenter(DataFetchManager model) {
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
     * Requests one page of the category named by keyWord, and the page number goes to the model
     * unchanged. keyWord must not be null, because a switch on a null String throws
     * NullPointerException before any case is tried.
     */
    public void loadCategoryWallpapers(int page, String keyWord) {
        Observable<ArrayList<CategoryWallpaperBean>> observable = null;
        // Matching is exact and case-sensitive. "Person" selects fetchGirlCategories, and each of
        // the other five keywords selects the fetch of the same name. Text such as "person" falls
        // to default.
        switch (keyWord) {
            case "Person":
                observable = model.fetchGirlCategories(page);
                break;
            case "Natural":
                observable = model.fetchNaturalCategories(page);
                break;
            case "Animal":
                observable = model.fetchAnimalCategories(page);
                break;
            case "Food":
                observable = model.fetchFoodCategories(page);
                break;
            case "Video":
                observable = model.fetchVideoCategories(page);
                break;
            case "Funny":
                observable = model.fetchFunnyCategories(page);
                break;
            default:
                break;
        }

        // An unmatched keyword leaves observable null, so nothing is subscribed and the view gets
        // no callback, not even finishLoading.
        if (observable != null) {
            Disposable subscribe = observable.subscribe(new Consumer<ArrayList<CategoryWallpaperBean>>() {
                @Override
                public void accept(ArrayList<CategoryWallpaperBean> categoryWallpaperBeens) throws Exception {
                    if (getView() != null) {
                        // finishLoading is called before the list is handed over.
                        getView().finishLoading();
                        getView().showCategories(categoryWallpaperBeens);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    // On failure the view gets showLoadError and then finishLoading, in that order.
                    if (getView() != null) {
                        getView().showLoadError();
                        getView().finishLoading();
                    }
                }
            });

            // A subscription is registered only when a request was actually started.
            addDisposable(subscribe);
        }
    }
}
