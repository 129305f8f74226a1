/*
 * Pairs a view for ordinary wallpapers with an abstract presenter bound to it; the view receives
 * page information and a list of those wallpapers to display.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.base.BaseView;
import com.welvelio.wallpaper.model.bean.OrdinaryWallpaperBean;
import com.welvelio.wallpaper.model.bean.PageBean;

import java.util.List;

public interface OrdinaryContract {

    interface OrdinaryView extends BaseView{

        void showPage(PageBean page);

        void showOrdinaryWallpapers(List<OrdinaryWallpaperBean> ordinaries);

    }

    abstract  class OrdinaryPresenter extends BasePresenter<OrdinaryView> {
    }

}
