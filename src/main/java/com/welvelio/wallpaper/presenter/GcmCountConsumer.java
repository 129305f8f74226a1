/*
 * Adapter that lets an RxJava subscription pass its value to HomeWallpaperPresenter.applyGcmCount.
 * create binds it to one presenter.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.bean.GcmCountBean;

import io.reactivex.functions.Consumer;

final class GcmCountConsumer implements Consumer {
    private final HomeWallpaperPresenter presenter;

    private GcmCountConsumer(HomeWallpaperPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(HomeWallpaperPresenter presenter) {
        return new GcmCountConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Each emitted object is cast to GcmCountBean, so a value of another type fails with
        // ClassCastException.
        presenter.applyGcmCount((GcmCountBean) o);
    }
}
