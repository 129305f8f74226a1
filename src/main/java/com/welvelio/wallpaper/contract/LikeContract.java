/*
 * Pairs a view for liked wallpapers with an abstract presenter bound to it; the view only receives
 * the list of likes.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.base.BaseView;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;

import java.util.List;

public interface LikeContract {

    interface LikeView extends BaseView{

        void showLikes(List<LikeWallpaperBean> likes);

    }

    abstract  class LikePresenter extends BasePresenter<LikeView> {
    }

}
