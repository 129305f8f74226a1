/*
 * Base for MVP activities: before the layout is set, the subclass injects the presenter, which is
 * then attached with this activity as its view. On destroy the presenter is detached and its
 * subscriptions disposed, and only then does the superclass teardown run.
 */
package com.welvelio.wallpaper.base;

import com.welvelio.wallpaper.di.component.ActivityComponent;
import com.welvelio.wallpaper.di.component.DaggerActivityComponent;

import javax.inject.Inject;

public abstract class BaseActivity<V extends BasePresenter> extends BaseSimpleActivity implements BaseView {

    public static final String TAG = BaseActivity.class.getSimpleName();

    @Inject
    protected V presenter;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Must run first, because the presenter stays null until the subclass injects it.
        setupActivityComponent();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public void showLoadError() {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter.dispose();
        }
        super.onDestroy();
    }

    // 在绑定presenter之前调用，由子类完成注入
    protected abstract void setupActivityComponent();

    public ActivityComponent getComponent() {
        // Creates a new component on every call.
        return DaggerActivityComponent.create();
    }
}
