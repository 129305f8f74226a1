/*
 * Pairs a banner screen view with an abstract presenter bound to that view type; the view receives
 * a count, banner wallpapers and hot wallpapers.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.base.BaseView;
import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;

import java.util.List;

public interface BannerContract {

    interface BannerView extends BaseView{

        void showCount(int count);

        void showBanners(List<BannerWallpaperBean> photos);

        void showHotWallpapers(List<HotWallpaperBean> hotWallpapers);
    }

    abstract  class BannerPresenter extends BasePresenter<BannerView> {
    }

}
