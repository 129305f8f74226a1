/*
 * Dagger factory that builds a new WallpaperListPresenter on every get(). It takes a
 * DataFetchManager from modelProvider, passes it to the constructor, then runs membersInjector on
 * the instance; create is a static shorthand for the constructor.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WallpaperListPresenterFactory implements Factory<WallpaperListPresenter> {
  private final MembersInjector<WallpaperListPresenter> membersInjector;
  private final Provider<DataFetchManager> modelProvider;

  public WallpaperListPresenterFactory(
      MembersInjector<WallpaperListPresenter> membersInjector,
      Provider<DataFetchManager> modelProvider) {
    // Checked only when assertions are enabled; otherwise a null modelProvider surfaces only when
    // get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public WallpaperListPresenter get() {
    // Members are injected after construction, so the constructor has already stored model when
    // injected fields are set.
    return MembersInjectors.injectMembers(
        membersInjector, new WallpaperListPresenter(modelProvider.get()));
  }

  public static Factory<WallpaperListPresenter> create(
      MembersInjector<WallpaperListPresenter> membersInjector,
      Provider<DataFetchManager> modelProvider) {
    return new WallpaperListPresenterFactory(membersInjector, modelProvider);
  }

}
