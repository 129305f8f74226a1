/*
 * Pairs a view for funny wallpapers with an abstract presenter bound to it; the view receives page
 * information and a list of those wallpapers.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.base.BaseView;
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;

import java.util.List;

public interface FunnyContract {

    interface FunnyView extends BaseView{

        void showPage(PageBean page);

        void showFunnyWallpapers(List<FunnyWallpaperBean> funnies);

    }

    abstract  class FunnyPresenter extends BasePresenter<FunnyView> {
    }

}
