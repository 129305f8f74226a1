/*
 * Fragment base that defers initViews until the fragment both has a view and is visible to the
 * user, whichever happens last, and runs it at most once per instance. onViewCreated binds the
 * views, calls the onLazyInit hook, then runs initViews if the fragment is already visible.
 * setUserVisibleHint runs initViews later if the view already exists. On view destruction the view
 * state is reset, the views unbound and the Rx subscriptions disposed.
 */
package com.welvelio.wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class LazyFragment extends Fragment {

    public static final String TAG = LazyFragment.class.getSimpleName();

    private Unbinder unbinder;
    private CompositeDisposable disposables;

    /**
     * Set once initViews has run and never cleared, so a recreated view does not run initViews
     * again.
     */
    private boolean dataLoaded = false;
    private boolean userVisible = false;
    /**
     * True only from the end of onViewCreated until onDestroyView; it tells setUserVisibleHint
     * that rootView can be used.
     */
    private boolean viewCreated = false;
    private boolean viewDestroyed = false;

    protected View rootView;
    private Bundle savedState;
    protected Context context;

    public abstract void initViews(View rootView, Bundle savedInstanceState);

    protected void onLazyInit() {
    }

    protected void onAfterViewCreated() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 falls back to the superclass's view.
        return getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
        rootView = view;
        savedState = savedInstanceState;
        unbinder = ButterKnife.bind(this, rootView);

        // Runs before initViews, so subclasses inject their presenter first.
        onLazyInit();

        if (getUserVisibleHint() && !dataLoaded) {
            initViews(rootView, savedState);
            dataLoaded = true;
        }
        viewCreated = true;
        onAfterViewCreated();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Example: a true hint that arrives before the view exists is only recorded, and
        // onViewCreated then runs initViews through getUserVisibleHint. A false hint at creation
        // defers initViews until a later true hint.
        if (userVisible && !dataLoaded && viewCreated) {
            dataLoaded = true;
            initViews(rootView, savedState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            viewDestroyed = true;
            viewCreated = false;
            rootView = null;
            savedState = null;
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
            clearDisposables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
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

}
