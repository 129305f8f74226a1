/*
 * Dagger members injector for SplashActivity. It keeps a PagePresenter provider and, in
 * injectMembers, delegates to BaseActivityMembersInjector.injectActivity with the activity and
 * that provider, so the shared base-activity injection runs here too.
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.base.BaseActivityMembersInjector;
import com.welvelio.wallpaper.presenter.PagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PagePresenter> presenterProvider;

  public SplashActivityMembersInjector(Provider<PagePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PagePresenter> presenterProvider) {
    return new SplashActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejects a null target with NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenterProvider);
  }
}
