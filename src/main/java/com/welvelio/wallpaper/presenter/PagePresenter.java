/*
 * Fetches the page data from DataFetchManager on each loadPageInfo call and passes it to the view,
 * or calls showLoadError on failure. The resulting Disposable is handed to addDisposable, and both
 * callbacks do nothing when getView() is null.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.contract.PageContract;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

public class PagePresenter extends PageContract.PagePresenter {

    private DataFetchManager model;

    @Inject
    public PagePresenter(DataFetchManager model) {
        this.model = model;
    }

    public void loadPageInfo() {
        addDisposable(model.fetchPageBean()
                .subscribe(new Consumer<PageBean>() {
                    @Override
                    public void accept(PageBean pageBean) throws Exception {
                        // A null pageBean is ignored, so the view gets neither a page nor an
                        // error.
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

}
