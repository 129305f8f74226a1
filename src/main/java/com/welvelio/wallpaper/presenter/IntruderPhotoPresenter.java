/*
 * Loads a filtered list of intruder entries for the view, picks which one to show, and deletes an
 * entry's photo file together with its database row. loadRelatedIntruders keeps entries whose type
 * is not 0, collects them in its observer, and hands the list to the view on completion; a second
 * stream then finds the given intruder's position by id. deleteIntruderAt wraps deleteIntruderFile
 * in Observable.create and reports either the deleted index or an error. The deleting flag is
 * shared across calls and keeps a second delete from starting while one is pending, and every
 * subscription goes through addDisposable.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.contract.IntruderPhotoView;
import com.welvelio.wallpaper.util.FileUtils;
import com.welvelio.wallpaper.util.RxSchedulers;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class IntruderPhotoPresenter extends BasePresenter<IntruderPhotoView> {

    /**
     * Assigned once by the constructor; deleteIntruderFile uses it to remove the row after the
     * file is gone.
     */
    IntruderRepository intruderDb;

    /**
     * True from the start of a delete until its onNext, onError or onComplete.
     */
    private boolean deleting;

    public IntruderPhotoPresenter(IntruderRepository intruderRepository){
        intruderDb = intruderRepository;
    }

    /**
     * Indices here refer to the filtered list, not the list passed in. For example, input types
     * [0, 2, 1] give a two-entry list with the type-2 entry at index 0.
     */
    public void loadRelatedIntruders(ArrayList<IntruderEntity> intruders, IntruderEntity intruder) {
        Observable.fromIterable(intruders)
        .filter(IntruderPhotoPresenter::isIntruderType)
        .compose(RxSchedulers.observableIoTransformer())
        .subscribe(new Observer(){

            // Created in onSubscribe, which runs before any onNext, so addIntruder always has a
            // list to add to.
            ArrayList<IntruderEntity> intruders;

            @Override
            public void onNext(Object o) {
                // The raw Observer receives Object, so this cast depends on the upstream emitting
                // only IntruderEntity values.
                addIntruder((IntruderEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                intruders = new ArrayList<>();
            }

            // Errors are dropped, so the view gets neither the list nor a position.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.showIntruders(intruders);
                    if (intruder == null) {
                        view.showIntruderAt(0);
                    } else {
                        // find the position of the given intruder in the loaded list
                        Observable.fromIterable(intruders)
                                .filter(new Predicate<IntruderEntity>() {
                                    @Override
                                    public boolean test(IntruderEntity entity) throws Exception {
                                        // Matches by getIntruderId equality, so the target does
                                        // not need to be the same object as a list entry.
                                        return matchesIntruder(intruder, entity);
                                    }
                                })
                                .flatMap(new Function<IntruderEntity, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(IntruderEntity entity) throws Exception {
                                        // Maps the match to its position in the collected list
                                        // with indexOf; take(1) below keeps only the first match.
                                        return toIndex(entity);
                                    }
                                })
                                .take(1)
                                .compose(RxSchedulers.observableIoTransformer())
                                .subscribe(new Observer() {

                                    // Stays 0 when no entry matches, so showIntruderAt(0) is called
                                    // just as it is for a null intruder.
                                    int index = 0;

                                    @Override
                                    public void onNext(Object o) {
                                        // At most one value arrives, because take(1) sits
                                        // upstream.
                                        setIndex((Integer) o);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addDisposable(d);
                                    }

                                    public void setIndex(Integer index) {
                                        this.index = index;
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // The view is checked again because this inner stream
                                        // finishes after the outer onComplete has returned.
                                        if (view != null) {
                                            view.showIntruderAt(index);
                                        }
                                    }
                                });
                    }
                }
            }

            public void addIntruder(IntruderEntity intruder) {
                if (view != null) {
                    // Entries are collected only while a view is attached.
                    intruders.add(intruder);
                }
            }

            boolean matchesIntruder(IntruderEntity target, IntruderEntity entity) throws Exception {
                return entity.getIntruderId().equals(target.getIntruderId());
            }

            ObservableSource toIndex(IntruderEntity entity) throws Exception {
                return Observable.just(intruders.indexOf(entity));
            }
        });
    }

    /**
     * Only type 0 is excluded; any other value, negative included, passes. The method is static so
     * filter can use it as a method reference.
     */
    static boolean isIntruderType(IntruderEntity intruderEntity) throws Exception {
        return (intruderEntity.getType() != 0);
    }

    /**
     * index is a position in intruders exactly as passed, and the same index is sent back through
     * onIntruderDeleted.
     */
    public void deleteIntruderAt(ArrayList<IntruderEntity> intruders, int index) {
        // Only one delete runs at a time. A call made while one is running only calls showLoading
        // and returns.
        if(deleting){
            if (view != null) {
                view.showLoading();
            }
            return;
        }
        // Set before subscribing, so a call that arrives while the work is still pending sees it.
        deleting = true;

        // create runs deleteIntruderFile only once the subscription is made, after the transformer
        // is applied.
        Observable.create(emitter -> deleteIntruderFile(intruders, index, emitter))
        .compose(RxSchedulers.observableIoTransformer())
        .subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                // showLoading is also called when a delete starts.
                addDisposable(d);
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onNext(Object o) {
                onDeleted((Integer) o);
            }

            public void onDeleted(Integer index) {
                // The flag is cleared here on success, because deleteIntruderFile calls onNext or
                // onError but never onComplete.
                deleting = false;
                if (view != null) {
                    view.onIntruderDeleted(index);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the flag on failure lets the next deleteIntruderAt call try again.
                deleting = false;
                if (view != null) {
                    view.showDeleteError();
                }
            }

            @Override
            public void onComplete() {
                deleting = false;
            }
        });
    }

    final void deleteIntruderFile(ArrayList intruders, int index, ObservableEmitter emitter) throws Exception {
        // The database row is removed only after the file delete succeeds. If the file delete
        // fails, onError is emitted and the row stays. An out-of-range index throws inside create,
        // which also reaches onError and clears deleting.
        if (FileUtils.deleteQuietly(new File(((IntruderEntity) intruders.get(index)).getFilePath()))) {
            // The row delete is started with a bare subscribe(). Its Disposable is not registered,
            // and the index below is emitted without checking its outcome.
            intruderDb.deleteIntruder((IntruderEntity) intruders.get(index)).subscribe();
            emitter.onNext(Integer.valueOf(index));
        } else {
            // A plain Throwable with no message; the observer only turns it into showDeleteError.
            emitter.onError(new Throwable());
        }
    }
}
