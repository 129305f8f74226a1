/*
 * Dagger factory for IntruderPresenter. get and newInstance each take an IntruderRepository from
 * the provider, construct a new presenter with it, and run the members injector on that instance
 * before returning it.
 */
package com.welvelio.wallpaper.presenter;

import com.welvelio.wallpaper.db.IntruderRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IntruderPresenterFactory implements Factory<IntruderPresenter> {
  private final MembersInjector<IntruderPresenter> membersInjector;

  private final Provider<IntruderRepository> databaseProvider;

  public IntruderPresenterFactory(
      MembersInjector<IntruderPresenter> membersInjector, Provider<IntruderRepository> databaseProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public IntruderPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new IntruderPresenter(databaseProvider.get()));
  }

  public static Factory<IntruderPresenter> create(
      MembersInjector<IntruderPresenter> membersInjector, Provider<IntruderRepository> databaseProvider) {
    return new IntruderPresenterFactory(membersInjector, databaseProvider);
  }

  public IntruderPresenter newInstance() {
		return MembersInjectors.injectMembers(
	        membersInjector, new IntruderPresenter(databaseProvider.get()));
	}
}
