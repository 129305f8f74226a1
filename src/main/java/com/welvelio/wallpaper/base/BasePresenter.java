/*
 * Presenter base that holds a reference to its attached view and collects Rx subscriptions so they
 * can be disposed together. attachView and detachView mark the start and end of the view's
 * lifetime, and dispose ends every subscription added so far.
 */
package com.welvelio.wallpaper.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> {

    private V view;
    private CompositeDisposable disposables;

    /**
     * Default constructor.
     */
    public BasePresenter() {
    }

    /**
     * Attach view.
     *
     * @param view the view
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Detach view.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * Get attach view.
     *
     * @return V
     */
    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            // Created lazily, so a presenter with no subscriptions never allocates one, and a
            // fresh one is made if an add follows dispose.
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * Presenter destroy.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }
}
