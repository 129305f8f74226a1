package com.welvelio.wallpaper.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.contract.ContextProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends ContextProvider> {

    protected T view;

    CompositeDisposable disposables;

    /*
     * It is called when the view is attached and ready to receive calls
     */
    public void attachView(@NonNull T v) {
        view = v;
        onAttach();
    }

    /*
     * It can be overriden so we can do something when then view is attached
     */
    protected void onAttach() {
    }

    /*
     * When the view is destroying, remove all subscriptions
     */
    public void detachView() {
        // Subscriptions are disposed before the view is dropped, so no pending result is delivered
        // after detach.
        clearDisposables();
        view = null;
    }

    private void clearDisposables(){
        // The checks let detachView run more than once. Dropping the composite makes the next
        // addDisposable create a fresh one, since adding to a disposed composite disposes the new
        // item at once.
        if(disposables!=null&&!disposables.isDisposed()){
            disposables.dispose();
            disposables = null;
        }
    }

    protected Context getContext() {
        // Falls back to the application instance once the view is detached, so a context is still
        // returned.
        return view != null ? view.getContext() : WallpaperApplication.getInstance();
    }

    protected void addDisposable(Disposable disposable){
        if(disposables==null){
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


}
