/*
 * Loads liked wallpapers from the DatabaseManager singleton. The read runs on the RxJava io
 * scheduler, and the result is delivered to the view on the Android main thread. On success the
 * view gets finishLoading and then showLikes. On failure the error is printed, and the view gets
 * showLoadError and then finishLoading. The subscription is registered with addDisposable.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.contract.LikeContract;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LikeWallpaperPresenter extends LikeContract.LikePresenter {

    /**
     * Takes no dependencies, because DatabaseManager is reached through its static getInstance.
     */
    @Inject
    public LikeWallpaperPresenter() {
    }


    public void loadLikeWallpapers() {
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<ArrayList<LikeWallpaperBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<LikeWallpaperBean>> emitter) throws Exception {
                // The likes are copied into a new ArrayList, which is emitted once before the
                // stream completes. An exception from getLikes is routed by Observable.create to
                // the error consumer.
                ArrayList<LikeWallpaperBean> list = new ArrayList<>();
                list.addAll(DatabaseManager.getInstance().getLikes());

                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<LikeWallpaperBean>>() {
                    @Override
                    public void accept(ArrayList<LikeWallpaperBean> likeWallpaperBeens) throws Exception {

                        if (getView() != null) {
                            getView().finishLoading();
                            getView().showLikes(likeWallpaperBeens);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        error.printStackTrace();
                        if (getView() != null) {
                            getView().showLoadError();
                            getView().finishLoading();
                        }
                    }
                });
        addDisposable(subscribe);
    }
}
