/*
 * Dagger factory that builds a new PagePresenter on every get(). It takes a DataFetchManager from
 * modelProvider, passes it to the constructor, then runs membersInjector on the new instance;
 * create is a static shorthand for the constructor.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.model.DataFetchManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PagePresenterFactory implements Factory<PagePresenter> {
  private final MembersInjector<PagePresenter> membersInjector;
  private final Provider<DataFetchManager> modelProvider;

  public PagePresenterFactory(
      MembersInjector<PagePresenter> membersInjector,
      Provider<DataFetchManager> modelProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PagePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PagePresenter(modelProvider.get()));
  }

  public static Factory<PagePresenter> create(
      MembersInjector<PagePresenter> membersInjector,
      Provider<DataFetchManager> modelProvider) {
    return new PagePresenterFactory(membersInjector, modelProvider);
  }

}
