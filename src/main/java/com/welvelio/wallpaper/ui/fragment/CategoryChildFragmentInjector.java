/*
 * Dagger members injector for CategoryChildFragment. Both injectMembers and injectFragment end in
 * BaseFragmentMembersInjector.injectFragment, which receives the fragment and the stored
 * CategoryWallpaperPresenter provider. The static create factory is an alternative to calling the
 * constructor.
 */
package com.welvelio.wallpaper.ui.fragment;

import com.welvelio.wallpaper.base.BaseFragmentMembersInjector;
import com.welvelio.wallpaper.presenter.CategoryWallpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryChildFragmentInjector implements MembersInjector<CategoryChildFragment> {
  private final Provider<CategoryWallpaperPresenter> presenterProvider;

  public CategoryChildFragmentInjector(Provider<CategoryWallpaperPresenter> presenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override // dagger.MembersInjector
  public void injectMembers(CategoryChildFragment instance) {
    injectFragment(instance);
  }

  public static MembersInjector<CategoryChildFragment> create(Provider<CategoryWallpaperPresenter> presenterProvider) {
    return new CategoryChildFragmentInjector(presenterProvider);
  }

  public void injectFragment(CategoryChildFragment instance) {
    // A null fragment is rejected here, so the base injector never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectFragment(instance, this.presenterProvider);
  }
}
