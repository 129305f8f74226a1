/*
 * Dagger members injector for VideoActivity, holding a VideoWallpaperPresenter provider.
 * injectMembers passes the activity and that provider to
 * BaseActivityMembersInjector.injectActivity, reusing the base-activity injection shared by the
 * other activity injectors.
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.base.BaseActivityMembersInjector;
import com.welvelio.wallpaper.presenter.VideoWallpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivityMembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<VideoWallpaperPresenter> presenterProvider;

  public VideoActivityMembersInjector(Provider<VideoWallpaperPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<VideoWallpaperPresenter> presenterProvider) {
    return new VideoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // A null target throws NullPointerException here instead of failing inside the shared helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, presenterProvider);
  }
}
