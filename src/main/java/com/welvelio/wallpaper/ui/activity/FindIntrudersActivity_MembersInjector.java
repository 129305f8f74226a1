/*
 * Dagger members injector for FindIntrudersActivity: it keeps the IntruderPresenter provider given
 * at creation and, on each injectMembers call, passes the activity and that provider to
 * BaseActivityMembersInjector.injectActivity.
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.base.BaseActivityMembersInjector;
import com.welvelio.wallpaper.presenter.IntruderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindIntrudersActivity_MembersInjector implements MembersInjector<FindIntrudersActivity> {
  private final Provider<IntruderPresenter> provider;

  public FindIntrudersActivity_MembersInjector(Provider<IntruderPresenter> provider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<FindIntrudersActivity> create(Provider<IntruderPresenter> provider) {
    return new FindIntrudersActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(FindIntrudersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectActivity(instance, provider);
  }
}
