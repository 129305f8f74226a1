/*
 * Dagger factory for FunnyWallpaperPresenter. get and newInstance each take a DataFetchManager
 * from the provider, construct a new presenter with it, and apply the members injector to that
 * instance before returning it. create wraps both dependencies in a new factory.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FunnyWallpaperPresenterFactory implements Factory<FunnyWallpaperPresenter> {
  private final MembersInjector<FunnyWallpaperPresenter> membersInjector;

  private final Provider<DataFetchManager> modelProvider;

  public FunnyWallpaperPresenterFactory(
      MembersInjector<FunnyWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    // Checked only when assertions are enabled; otherwise a null injector or provider is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public FunnyWallpaperPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new FunnyWallpaperPresenter(modelProvider.get()));
  }

  public static Factory<FunnyWallpaperPresenter> create(
      MembersInjector<FunnyWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    return new FunnyWallpaperPresenterFactory(membersInjector, modelProvider);
  }

  public FunnyWallpaperPresenter newInstance() {
		return MembersInjectors.injectMembers(
	        membersInjector, new FunnyWallpaperPresenter(modelProvider.get()));
	}
}
