/*
 * Shows a full-screen activity whose window is shrunk to one pixel in the top-left corner, and
 * keeps it in step with the rest of the app over RxBus. On creation it subscribes to Event
 * messages and posts event 1008, and an event 1000 posted elsewhere finishes it. Every later
 * resume posts 1008 again through a zero-delay timer. The first resume after onCreate is skipped
 * because onCreate has already posted. All subscriptions live in one lazily created
 * CompositeDisposable, which onDestroy disposes.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.welvelio.adsplugin.ads.activity.AdsActivityOption;
import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.bus.Event;
import com.welvelio.wallpaper.bus.RxBus;
import com.welvelio.wallpaper.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class FingerprintBaseActivity extends Activity implements AdsActivityOption {
    /**
     * Subscription of the most recent resume timer. Each resume replaces it, and onPause removes
     * it from the composite.
     */
    private Disposable timerDisposable;
    /**
     * True from onCreate until the first onResume, so that resume does not post a second 1008.
     */
    private boolean skipNextResume;
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        skipNextResume = true;
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Asks the system to dismiss a non-secure keyguard while this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_one_pix);

        // 1x1像素窗口，置于左上角
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        // The size and offsets take effect only when the attributes are written back to the
        // window.
        window.setAttributes(params);

        subscribeEvents();

        // Announces creation with event 1008. This class's own handler ignores that code.
        RxBus.getInstance().post(new Event(1008));
    }

    public void subscribeEvents() {
        // The subscription joins the composite so that onDestroy ends it.
        addDisposable(RxBus.getInstance().subscribe(Event.class, this::handleEvent));
    }

    private void handleEvent(Event event) throws Exception {
        // Only code 1000 acts. Every other code, including the 1008 this class posts itself, falls
        // through.
        switch (event.what) {
            case 1000:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 首次onResume不处理，之后每次恢复时重新发送事件
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            // Observable.timer(0) emits once and then completes. It is composed with RxSchedulers'
            // IO transformer, so the post happens in onComplete rather than inline in onResume.
            Observable.timer(0, TimeUnit.MILLISECONDS).compose(RxSchedulers.<Long>observableIoTransformer())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Drops the previous resume's timer from the composite before tracking
                            // the new one, so at most one timer is held.
                            // CompositeDisposable.remove also disposes what it removes.
                            removeDisposable(timerDisposable);
                            timerDisposable = d;
                            addDisposable(timerDisposable);
                        }

                        @Override
                        public void onNext(Long aLong) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // Runs once per resume, unless onPause disposed the timer first.
                            RxBus.getInstance().post(new Event(1008));
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the timer disposes it, so a pause that comes right after a resume can cancel
        // that resume's 1008 post.
        removeDisposable(timerDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Afterwards compositeDisposable is null, so a later addDisposable would create a new one.
        clearDisposables();
    }

    private void addDisposable(Disposable disposable) {
        // Created on first use, and created again after clearDisposables has set it to null.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    private void clearDisposables() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    private void removeDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable != null) {
            // CompositeDisposable.remove disposes the item as well as untracking it.
            compositeDisposable.remove(disposable);
        } else {
            disposable.isDisposed();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
