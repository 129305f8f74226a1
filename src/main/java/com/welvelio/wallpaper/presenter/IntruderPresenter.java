/*
 * Looks up one intruder by its package name and shows either the record or a no-photo state. A
 * loading flag is set in onSubscribe and cleared on error or completion, and it drops new lookups
 * while one is in flight. saveIntruder's Boolean result goes through SaveResultConsumer to
 * onSaved.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.base.BasePresenter;
import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.ui.activity.FindIntrudersActivity;
import com.welvelio.wallpaper.util.RxSchedulers;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Looks up a single intruder record through IntruderRepository, shows it on FindIntrudersActivity
 * and saves it back once it is marked read.
 */
public class IntruderPresenter extends BasePresenter<FindIntrudersActivity> {
    private boolean loading = false;
    IntruderRepository database;

    @Inject
    public IntruderPresenter(IntruderRepository database) {
        this.database = database;
    }

    /**
     * Only the package name of the passed entity is used as the lookup key. A call made while
     * loading is true returns without any view callback.
     */
    public void loadIntruder(IntruderEntity intruderEntity) {
        if (loading) {
            return;
        }

        database.findIntruder(intruderEntity.getIntruderPackageName())
                .compose(RxSchedulers.<IntruderEntity>observableIoTransformer())
                .subscribe(new Observer<IntruderEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        loading = true;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(IntruderEntity intruderEntity) {
                        if (getView() != null) {
                            // A null result and a lookup error both end in showNoIntruderPhoto.
                            if (intruderEntity != null) {
                                getView().showEntity(intruderEntity);
                            } else {
                                getView().showNoIntruderPhoto();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getView() != null) {
                            getView().showNoIntruderPhoto();
                        }
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                });
    }

    /**
     * The loading flag does not guard the save, and onSaved receives its result without acting on
     * it.
     */
    public void saveIntruder(IntruderEntity intruderEntity) {
        addDisposable(database.saveIntruder(intruderEntity)
                .compose(RxSchedulers.<Boolean>observableIoTransformer())
                .subscribe(SaveResultConsumer.getInstance()));
    }

    static void onSaved(Boolean aBoolean) throws Exception {
        // The save result needs no handling.
    }
}
