/*
 * Dagger members injector for OrdinaryActivity. It holds a WallpaperListPresenter provider. On
 * injectMembers it hands the activity and that provider to the shared
 * BaseActivityMembersInjector.injectActivity helper, so the base-class injection logic lives in
 * one place for every activity type.
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.base.BaseActivityMembersInjector;
import com.welvelio.wallpaper.presenter.WallpaperListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdinaryActivityMembersInjector
    implements MembersInjector<OrdinaryActivity> {
  private final Provider<WallpaperListPresenter> presenterProvider;

  public OrdinaryActivityMembersInjector(Provider<WallpaperListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrdinaryActivity> create(
      Provider<WallpaperListPresenter> presenterProvider) {
    return new OrdinaryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrdinaryActivity instance) {
    // A null target fails fast with NullPointerException before the shared helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenterProvider);
  }
}
