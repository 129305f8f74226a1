/*
 * Pairs a video wallpaper view with its presenter type; the view receives page information and a
 * list of video wallpapers, and the presenter is typed to drive only that view.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.base.BaseView;
import com.welvelio.wallpaper.model.bean.PageBean;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;

import java.util.List;

public interface VideoContract {

    interface VideoView extends BaseView{

        void showPage(PageBean page);

        void showVideos(List<VideoWallpaperBean> videos);

    }

    /**
     * Adds no methods of its own beyond BasePresenter bound to VideoView.
     */
    abstract  class VideoPresenter extends BasePresenter<VideoView> {
    }

}
