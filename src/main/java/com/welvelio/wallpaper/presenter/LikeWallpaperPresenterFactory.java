/*
 * Dagger factory for LikeWallpaperPresenter. The presenter has no constructor arguments, so get
 * and newInstance each just construct one and run the members injector on it. create wraps the
 * injector in a new factory.
 */
package com.welvelio.wallpaper.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LikeWallpaperPresenterFactory implements Factory<LikeWallpaperPresenter> {
  private final MembersInjector<LikeWallpaperPresenter> membersInjector;

  public LikeWallpaperPresenterFactory(
      MembersInjector<LikeWallpaperPresenter> membersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LikeWallpaperPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LikeWallpaperPresenter());
  }

  public static Factory<LikeWallpaperPresenter> create(
      MembersInjector<LikeWallpaperPresenter> membersInjector) {
    return new LikeWallpaperPresenterFactory(membersInjector);
  }

  public LikeWallpaperPresenter newInstance() {
		return MembersInjectors.injectMembers(
	        membersInjector, new LikeWallpaperPresenter());
	}
}
