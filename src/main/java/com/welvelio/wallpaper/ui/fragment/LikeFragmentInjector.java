/*
 * Dagger members injector for LikeFragment. Both injectMembers and injectFragment end in
 * BaseFragmentMembersInjector.injectFragment, which receives the fragment and the stored
 * LikeWallpaperPresenter provider.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.base.BaseFragmentMembersInjector;
import com.welvelio.wallpaper.presenter.LikeWallpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikeFragmentInjector implements MembersInjector<LikeFragment> {
  private final Provider<LikeWallpaperPresenter> presenterProvider;

  public LikeFragmentInjector(Provider<LikeWallpaperPresenter> presenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override // dagger.MembersInjector
  public void injectMembers(LikeFragment instance) {
    injectFragment(instance);
  }

  public static MembersInjector<LikeFragment> create(Provider<LikeWallpaperPresenter> presenterProvider) {
    return new LikeFragmentInjector(presenterProvider);
  }

  public void injectFragment(LikeFragment instance) {
    // A null fragment is rejected here, so the base injector never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, this.presenterProvider);
  }
}
