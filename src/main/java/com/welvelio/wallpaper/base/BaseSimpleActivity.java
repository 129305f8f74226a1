/*
 * Activity base that fixes the creation order: preInit, beforeSetContentView, setting the subclass
 * layout, ButterKnife binding, registering in the application's activity list, onViewBound, then
 * initData. It tracks resumed and destroyed state and collects Rx subscriptions for disposal. On
 * destroy it unregisters itself, unbinds its views and disposes its subscriptions.
 */
package com.welvelio.wallpaper.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvelio.wallpaper.app.WallpaperApplication;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseSimpleActivity extends AppCompatActivity {

    public static final String TAG = BaseSimpleActivity.class.getSimpleName();

    private Unbinder unbinder;
    private CompositeDisposable disposables;

    private boolean destroyed = false;
    private boolean resumed = false;

    protected void beforeSetContentView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;

        preInit();

        // BaseActivity injects and attaches its presenter here, before the layout exists.
        beforeSetContentView();

        setContentView(getLayoutId());

        // Binding needs the layout set just above; the returned unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        // Added here and removed in onDestroy, so the list holds this activity only between those
        // two callbacks.
        WallpaperApplication.getInstance().activityList.add(this);
        onViewBound();

        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    protected void onViewBound() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        WallpaperApplication.getInstance().activityList.remove(this);
        // Exceptions from unbinding or disposal are printed and not rethrown, so onDestroy returns
        // normally.
        try {
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
            clearDisposables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 此Activity是否已经被销毁
     *
     * @return true - Activity已经销毁
     */
    public boolean isActivityDestroyed() {
        return destroyed;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            // Created lazily; after onDestroy disposes it, a later add creates a fresh one.
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    protected void preInit() {
    }

    public abstract int getLayoutId();

    public abstract void initData(@Nullable Bundle savedInstanceState);

}
