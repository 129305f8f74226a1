/*
 * Pairs a view that only shows page information with an abstract presenter bound to that view
 * type.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.base.BaseView;
import com.welvelio.wallpaper.model.bean.PageBean;

public interface PageContract {

    interface PageView extends BaseView{
        void showPage(PageBean page);

    }

    abstract  class PagePresenter extends BasePresenter<PageView> {
    }

}
