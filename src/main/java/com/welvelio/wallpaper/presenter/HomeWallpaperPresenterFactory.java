/*
 * Dagger factory for HomeWallpaperPresenter. get and newInstance each build a new presenter from
 * the DataFetchManager that the provider returns, then apply the members injector to it. create is
 * the static entry point that wraps both dependencies.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeWallpaperPresenterFactory implements Factory<HomeWallpaperPresenter> {
  private final MembersInjector<HomeWallpaperPresenter> membersInjector;

  private final Provider<DataFetchManager> modelProvider;

  public HomeWallpaperPresenterFactory(
      MembersInjector<HomeWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    // These checks run only when assertions are enabled, so a null injector or provider is caught
    // here only in that mode.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeWallpaperPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HomeWallpaperPresenter(modelProvider.get()));
  }

  public static Factory<HomeWallpaperPresenter> create(
      MembersInjector<HomeWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    return new HomeWallpaperPresenterFactory(membersInjector, modelProvider);
  }

  public HomeWallpaperPresenter newInstance() {
		return MembersInjectors.injectMembers(
	        membersInjector, new HomeWallpaperPresenter(modelProvider.get()));
	}
}
