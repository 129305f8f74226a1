/*
 * Pairs a category screen view with an abstract presenter bound to it; the view receives page
 * information and a list of category wallpapers.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.base.BaseView;
import com.welvelio.wallpaper.model.bean.CategoryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;

import java.util.List;

public interface CategoryContract {

    interface CategoryView extends BaseView{

        void showPage(PageBean page);

        void showCategories(List<CategoryWallpaperBean> categories);

    }

    abstract  class CategoryPresenter extends BasePresenter<CategoryView> {
    }

}
