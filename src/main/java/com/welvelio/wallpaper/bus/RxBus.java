/*
 * In-process event bus: post pushes any object into one shared subject, and each subscriber
 * receives only the events whose class matches the type it asked for. The single instance is
 * created lazily on first use.
 */
package com.welvelio.wallpaper.bus;

import com.welvelio.wallpaper.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private volatile static RxBus instance;
    private Subject<Object> subject;

    /**
     * The default instance of the bus.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance =new RxBus();
                }
            }
        }
        return instance;
    }

    private RxBus() {
        // Serialized so that post may be called from several threads without breaking the
        // subject's one-at-a-time emission rule. A PublishSubject delivers only events posted
        // after a subscriber attached.
        this.subject = PublishSubject.create().toSerialized();
    }
    public <T> Observable<T> toObservable(final Class<T> type) {
        return subject.ofType(type);
    }
    public <T> Disposable subscribe(final Class<T> type, final Consumer<T> next) {
        // Threading comes from the shared io transformer; disposing the returned handle stops
        // delivery.
        return subject.ofType(type).compose(RxSchedulers.<T>observableIoTransformer()).subscribe(next);
    }

    public void post(Object event) {
        subject.onNext(event);
    }

}
