/*
 * Lists recorded intruders grouped under date headers, and deletes all of them, reporting each
 * step to an IntruderView. Loading maps the repository stream through DateGroupFunction into
 * groupByDate. Deleting concatenates a short delay, removal of the intruder files directory and
 * the repository clear. A loading flag and a deleting flag are set in onSubscribe and cleared by
 * the terminal callbacks; a second call made while one is set only repeats the start callback.
 * Every view call is guarded by a null check.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.contract.IntruderView;
import com.welvelio.wallpaper.util.DateUtils;
import com.welvelio.wallpaper.util.FileUtils;
import com.welvelio.wallpaper.util.RxSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IntruderListPresenter extends ContextPresenter<IntruderView> {
    private boolean loading;
    private Disposable disposable;
    private boolean deleting;
    /**
     * Repository that supplies the intruder stream and the clear operation. It is passed in
     * through the constructor.
     */
    IntruderRepository database;

    public IntruderListPresenter(IntruderRepository database) {
        this.database = database;
    }

    /**
     * A call while a load is in flight only shows the loading view again. loading is raised in
     * onSubscribe and cleared by the first of onNext, onError or onComplete.
     */
    public void loadIntruders() {
        if (loading) {
            if (view != null) {
                view.showLoading();
            }
            return;
        }

        // Each emitted list is turned into header-plus-entry form before the RxSchedulers
        // transformer is applied.
        Observable<List<IntruderEntity>> observable = database.loadIntruders()
                .map(DateGroupFunction.getInstance());
        observable.compose(RxSchedulers.<List<IntruderEntity>>observableIoTransformer())
                .subscribe(new Observer<List<IntruderEntity>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        loading = true;
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onNext(List<IntruderEntity> entities) {
                        loading = false;
                        if (view != null) {
                            view.showIntruders(entities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            view.showNoNetwork();
                        }
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                });

    }

    // Inserts a header entry before the first intruder of each date.
    static List groupByDate(List source) throws Exception {
        // Example with dates A, A, B: the output is header A, first, second, header B, third. A
        // date that already has a header gets no second one, so A, B, A gives header A, first,
        // header B, second, third. Headers have type 0 and only a title. Each source entity is set
        // to type 1 in place.
        List entities = new ArrayList();
        // Used as a set of dates that already have a header; every stored value is null.
        Map header = new HashMap();
        if (!com.litesuits.common.assist.Check.isEmpty(source)) {
            for (IntruderEntity entity : (List<IntruderEntity>) source) {
                entity.setType(1);
                String headerTime = DateUtils.formatDate(entity.getDateTaken());
                if (header.containsKey(headerTime)) {
                    entities.add(entity);
                } else {
                    header.put(headerTime, null);
                    IntruderEntity headEntity = new IntruderEntity();
                    headEntity.setTitle(headerTime);
                    headEntity.setType(0);
                    entities.add(headEntity);
                    entities.add(entity);
                }
            }
        }
        return entities;
    }

    /**
     * intruders is read only for its size, which picks the delay. Fewer than 10 items wait 2
     * seconds and 10 or more wait 1 second, so a list of 3 waits 2 seconds. intruders must not be
     * null.
     */
    public void deleteIntruders(ArrayList<IntruderEntity> intruders) {
        // A call while a delete is running only reports the delete as started again.
        if (deleting) {
            if (view != null) {
                view.onDeleteStarted();
            }
            return;
        }

        // concat subscribes to each source only after the previous one completes. Files are
        // therefore deleted after the delay, and the repository is cleared only once file deletion
        // finishes. An error in any stage ends the chain with onError and skips the later stages.
        Observable.concat(
                Observable.empty().delay(intruders.size() < 10 ? 2L : 1L, TimeUnit.SECONDS),
                Observable.create(IntruderDeleteOnSubscribe.create(this)),
                database.clearIntruders())
                .compose(RxSchedulers.observableIoTransformer())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        IntruderListPresenter.this.disposable = disposable;
                        deleting = true;
                        addDisposable(disposable);
                        if (view != null) {
                            view.onDeleteStarted();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // ignore
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        deleting = false;
                        if (view != null) {
                            view.showDeleteError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        deleting = false;
                        if (view != null) {
                            view.onIntrudersDeleted();
                        }
                    }
                });

    }

    /**
     * Removes the "intruder" directory under the app files directory, then emits one value and
     * completes so that concat moves on to the repository clear. An exception thrown by the delete
     * is passed to the chain as an error by Observable.create.
     */
    void deleteIntruderFiles(ObservableEmitter<Object> emitter) throws Exception {
        File intruder = new File(getContext().getFilesDir(), "intruder");
        FileUtils.deleteDirectory(intruder);
        emitter.onNext(true);
        emitter.onComplete();
    }
}
