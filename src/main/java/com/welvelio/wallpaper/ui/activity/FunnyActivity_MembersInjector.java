/*
 * Dagger members injector for FunnyActivity: it stores the FunnyWallpaperPresenter provider given
 * at creation and, on each injectMembers call, hands the activity and that provider to
 * BaseActivityMembersInjector.injectActivity.
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.base.BaseActivityMembersInjector;
import com.welvelio.wallpaper.presenter.FunnyWallpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunnyActivity_MembersInjector implements MembersInjector<FunnyActivity> {
  private final Provider<FunnyWallpaperPresenter> provider;

  public FunnyActivity_MembersInjector(Provider<FunnyWallpaperPresenter> provider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<FunnyActivity> create(Provider<FunnyWallpaperPresenter> provider) {
    return new FunnyActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(FunnyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
