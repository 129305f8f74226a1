/*
 * Exposes the intruder table as RxJava Observables. Each public method wraps a package-private
 * worker in an ObservableOnSubscribe, so the database work runs only when the Observable is
 * subscribed, on the subscribing thread, and the worker pushes exactly one value before
 * completing. A query that throws inside subscribe is turned by Observable.create into an onError
 * signal.
 */
package com.welvelio.wallpaper.db;

import com.welvelio.wallpaper.db.greendao.gen.DaoSession;
import com.welvelio.wallpaper.db.greendao.gen.IntruderEntityDao;
import com.welvelio.wallpaper.model.bean.IntruderEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class IntruderRepository {

    IntruderEntityDao intruderDao;

    public IntruderRepository(DaoSession daoSession) {
        intruderDao = daoSession.getIntruderEntityDao();
    }


    public Observable<IntruderEntity> findIntruder(String intruderPackageName) {
        return Observable.create(FindIntruderSubscribe.create(this, intruderPackageName));
    }

    void queryIntruder(final String intruderPackageName, ObservableEmitter<IntruderEntity> subscriber) {

        // Latest row for the package by rowId; limit(1) keeps unique() from meeting more than one
        // match.
        Query<IntruderEntity> query = intruderDao.queryBuilder().where(IntruderEntityDao.Properties.intruderPackageName.eq(intruderPackageName))
                .orderDesc(IntruderEntityDao.Properties.rowId)
                .limit(1)
                .build();
         // With no matching row unique() gives null, and RxJava 2's emitter turns a null onNext
         // into an error signal rather than an item.
         subscriber.onNext(query.unique());
            subscriber.onComplete();

    }


    public Observable<List<IntruderEntity>> loadIntruders() {

        return Observable.create(LoadIntrudersSubscribe.create(this));
    }

    void queryIntruders( ObservableEmitter<List<IntruderEntity>> subscriber) {

        Query<IntruderEntity> query = intruderDao.queryBuilder()
                .orderDesc(IntruderEntityDao.Properties.dateTaken)
                .build();
        // All rows, most recently taken first; an empty table emits an empty list.
        subscriber.onNext(query.list());
        subscriber.onComplete();
    }


    public Observable<Boolean> saveIntruder(IntruderEntity intruderEntity) {
        return Observable.create(SaveIntruderSubscribe.create(this,intruderEntity));
    }

   void insertIntruder(IntruderEntity intruderEntity,ObservableEmitter<Boolean> subscriber) {

       // insertOrReplace returns the row id, so any id of zero or more reports true; a database
       // failure throws instead and reaches the subscriber as an error.
       subscriber.onNext(intruderDao.insertOrReplace(intruderEntity)>=0L);
       subscriber.onComplete();
    }

    public Observable<Boolean> deleteIntruder(IntruderEntity entity) {
        return Observable.create(DeleteIntruderSubscribe.create(this, entity));
    }

    void removeIntruder(IntruderEntity entity,ObservableEmitter<Boolean> subscriber) {
        boolean deleted = false;
        try
        {
            // Failures are caught so that this stream and removeAllIntruders always emit a single
            // Boolean, false on failure, instead of an error.
            intruderDao.delete(entity);
            deleted = true;

        }catch (Exception e){
        }
        subscriber.onNext(deleted);
        subscriber.onComplete();
    }

    public Observable<Boolean>  clearIntruders() {
        return Observable.create(ClearIntrudersSubscribe.create(this));
    }

    void removeAllIntruders(ObservableEmitter<Boolean> subscriber) {
        boolean cleared = false;
        try {
            intruderDao.deleteAll();
            cleared = true;
        }catch (Exception e){
        }

        subscriber.onNext(cleared);
        subscriber.onComplete();
    }
}
