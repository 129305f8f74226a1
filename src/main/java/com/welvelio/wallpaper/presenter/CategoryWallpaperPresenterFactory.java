/*
 * Dagger factory that builds a CategoryWallpaperPresenter. get and newInstance each take a
 * DataFetchManager from the provider, construct a new presenter with it, and then run the members
 * injector on that instance. create is the static entry point that wraps both dependencies.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategoryWallpaperPresenterFactory implements Factory<CategoryWallpaperPresenter> {
  private final MembersInjector<CategoryWallpaperPresenter> membersInjector;

  private final Provider<DataFetchManager> modelProvider;

  public CategoryWallpaperPresenterFactory(
      MembersInjector<CategoryWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    // These null checks run only when assertions are enabled; without them a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CategoryWallpaperPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CategoryWallpaperPresenter(modelProvider.get()));
  }

  public static Factory<CategoryWallpaperPresenter> create(
      MembersInjector<CategoryWallpaperPresenter> membersInjector, Provider<DataFetchManager> modelProvider) {
    return new CategoryWallpaperPresenterFactory(membersInjector, modelProvider);
  }

  public CategoryWallpaperPresenter newInstance() {
		return MembersInjectors.injectMembers(
	        membersInjector, new CategoryWallpaperPresenter(modelProvider.get()));
	}
}
