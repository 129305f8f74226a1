/*
 * Dagger members injector for HomeFragment. Both injectMembers and injectFragment end in
 * BaseFragmentMembersInjector.injectFragment, which receives the fragment and the stored
 * HomeWallpaperPresenter provider.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.base.BaseFragmentMembersInjector;
import com.welvelio.wallpaper.presenter.HomeWallpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeWallpaperPresenter> presenterProvider;

  public HomeFragmentInjector(Provider<HomeWallpaperPresenter> presenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override // dagger.MembersInjector
  public void injectMembers(HomeFragment instance) {
    injectFragment(instance);
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeWallpaperPresenter> presenterProvider) {
    return new HomeFragmentInjector(presenterProvider);
  }

  public void injectFragment(HomeFragment instance) {
    // A null fragment is rejected here, so the base injector never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, this.presenterProvider);
  }
}
