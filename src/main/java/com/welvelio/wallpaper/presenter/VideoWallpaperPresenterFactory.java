/*
 * Dagger factory for VideoWallpaperPresenter. get and newInstance each take a DataFetchManager
 * from the provider, construct a new presenter with it, and apply the members injector to that
 * instance before returning it. create wraps both dependencies in a new factory.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoWallpaperPresenterFactory implements Factory<VideoWallpaperPresenter> {
  private final MembersInjector<VideoWallpaperPresenter> membersInjector;

  private final Provider<DataFetchManager> modelProvider;

  public VideoWallpaperPresenterFactory(
      MembersInjector<VideoWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    // Checked only when assertions are enabled; otherwise a null injector or provider is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public VideoWallpaperPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new VideoWallpaperPresenter(modelProvider.get()));
  }

  public static Factory<VideoWallpaperPresenter> create(
      MembersInjector<VideoWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    return new VideoWallpaperPresenterFactory(membersInjector, modelProvider);
  }

  public VideoWallpaperPresenter newInstance() {
		return MembersInjectors.injectMembers(
	        membersInjector, new VideoWallpaperPresenter(modelProvider.get()));
	}
}
