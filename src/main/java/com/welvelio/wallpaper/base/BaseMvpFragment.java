/*
 * Lazy fragment base for MVP screens. Each time a view is created, the lazy-init hook makes the
 * subclass inject a presenter and attaches this fragment as its view. When the view is destroyed,
 * that presenter is detached and disposed. The component it builds carries the fragment's current
 * context.
 */
package com.welvelio.wallpaper.base;

import com.welvelio.wallpaper.di.component.DaggerFragmentComponent;
import com.welvelio.wallpaper.di.component.FragmentComponent;
import com.welvelio.wallpaper.di.module.ContextModule;

import javax.inject.Inject;

public abstract class BaseMvpFragment<V extends BasePresenter> extends LazyFragment implements BaseView {

    public static final String TAG = BaseMvpFragment.class.getSimpleName();

    @Inject
    protected V presenter;


    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // Runs before attachView, because presenter is only set once the subclass has injected it.
        setupFragmentComponent();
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
    public void onDestroyView() {
        // The next view injects a new presenter, so this one is detached and disposed.
        if (presenter != null) {
            presenter.detachView();
            presenter.dispose();
        }
        super.onDestroyView();
    }

    public void onRefresh() {
    }

    // 在绑定presenter之前调用，由子类完成注入
    public abstract void setupFragmentComponent();

    /**
     * 构建FragmentComponent，对应有ContextModule
     */
    public FragmentComponent getComponent() {
        // Builds a new component on every call, wrapping whatever getContext() returns at that
        // moment.
        return DaggerFragmentComponent.builder()
                .setModule(new ContextModule(getContext()))
                .build();
    }
}
