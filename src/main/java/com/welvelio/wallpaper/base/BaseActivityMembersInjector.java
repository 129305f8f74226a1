/*
 * Dagger members injector that fills a BaseActivity's presenter field from a provider. The
 * instance method throws on a null target, and the static helper injects with a provider passed in
 * by the caller.
 */
package com.welvelio.wallpaper.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<V extends BasePresenter> implements MembersInjector{

    private Provider<V> provider;

    public BaseActivityMembersInjector(Provider<V> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(Object o) {
        // Unchecked cast: passing any object that is not a BaseActivity throws ClassCastException.
        injectActivity((BaseActivity<V>) o);
    }

    public void injectActivity(BaseActivity<V> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
        }
    }

    public static <V extends BasePresenter> void injectActivity(BaseActivity<V> instance, Provider<V> provider) {
        instance.presenter = provider.get();
    }
}
