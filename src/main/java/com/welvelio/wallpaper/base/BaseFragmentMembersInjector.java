/*
 * Dagger members injector that sets a BaseMvpFragment's presenter from a provider. The instance
 * method throws on a null target, and the static helper injects with a provider passed in by the
 * caller.
 */
package com.welvelio.wallpaper.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<V extends BasePresenter> implements MembersInjector {

    private Provider<V> provider;

    public BaseFragmentMembersInjector(Provider<V> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(Object o) {
        // Unchecked cast: any object that is not a BaseMvpFragment throws ClassCastException.
        injectFragment((BaseMvpFragment<V>) o);
    }

    public void injectFragment(BaseMvpFragment<V> instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
        }
    }

    public static <V extends BasePresenter> void injectFragment(BaseMvpFragment<V> instance, Provider<V> provider) {
        instance.presenter = provider.get();
    }


}
