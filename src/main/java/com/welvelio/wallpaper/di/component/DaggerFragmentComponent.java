/*
 * Implements FragmentComponent by building, in initialize, a presenter provider and a members
 * injector for each of the three fragments, and forwarding every inject call to the matching
 * injector. The home and category presenters draw on a DataFetchManager factory; the like
 * presenter takes only a no-op members injector. Instances come only from builder().build(),
 * because the constructor is private and there is no create() shortcut.
 */
package com.welvelio.wallpaper.di.component;

import com.welvelio.wallpaper.di.module.ContextModule;
import com.welvelio.wallpaper.model.DataFetchManager_Factory;
import com.welvelio.wallpaper.presenter.CategoryWallpaperPresenter;
import com.welvelio.wallpaper.presenter.CategoryWallpaperPresenterFactory;
import com.welvelio.wallpaper.presenter.HomeWallpaperPresenter;
import com.welvelio.wallpaper.presenter.HomeWallpaperPresenterFactory;
import com.welvelio.wallpaper.presenter.LikeWallpaperPresenter;
import com.welvelio.wallpaper.presenter.LikeWallpaperPresenterFactory;
import com.welvelio.wallpaper.ui.fragment.CategoryChildFragment;
import com.welvelio.wallpaper.ui.fragment.CategoryChildFragmentInjector;
import com.welvelio.wallpaper.ui.fragment.HomeFragment;
import com.welvelio.wallpaper.ui.fragment.HomeFragmentInjector;
import com.welvelio.wallpaper.ui.fragment.LikeFragment;
import com.welvelio.wallpaper.ui.fragment.LikeFragmentInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<HomeWallpaperPresenter> homePresenterProvider;
  private MembersInjector<HomeFragment> homeInjector;
  private Provider<CategoryWallpaperPresenter> categoryPresenterProvider;
  private MembersInjector<CategoryChildFragment> categoryChildInjector;
  private Provider<LikeWallpaperPresenter> likePresenterProvider;
  private MembersInjector<LikeFragment> likeInjector;

  private DaggerFragmentComponent(DaggerFragmentComponentBuilder builder) {
    // When assertions are disabled, a null builder gets past this line, and initialize reads
    // nothing from the builder anyway.
    assert builder != null;
    initialize(builder);
  }

  public static DaggerFragmentComponentBuilder builder() {
    return new DaggerFragmentComponentBuilder();
  }


  private void initialize(final DaggerFragmentComponentBuilder builder) {

    // Each provider is assigned before the injector that receives it; reversing a pair would pass
    // null to that injector's create.
    this.homePresenterProvider =
        HomeWallpaperPresenterFactory.create(MembersInjectors.<HomeWallpaperPresenter>noOp(), DataFetchManager_Factory.create());

    this.homeInjector = HomeFragmentInjector.create(homePresenterProvider);

    this.categoryPresenterProvider =
        CategoryWallpaperPresenterFactory.create(MembersInjectors.<CategoryWallpaperPresenter>noOp(), DataFetchManager_Factory.create());

    this.categoryChildInjector = CategoryChildFragmentInjector.create(categoryPresenterProvider);

    this.likePresenterProvider =
        LikeWallpaperPresenterFactory.create(MembersInjectors.<LikeWallpaperPresenter>noOp());

    this.likeInjector = LikeFragmentInjector.create(likePresenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    // Routes to the HomeFragment injector; the other overloads do the same for their own types.
    homeInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryChildFragment fragment) {
    categoryChildInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LikeFragment fragment) {
    likeInjector.injectMembers(fragment);
  }

  public static final class DaggerFragmentComponentBuilder {

    private DaggerFragmentComponentBuilder() {}

    /**
     * No module is needed, because none of the providers built in initialize take one.
     */
    public FragmentComponent build() {
      return new DaggerFragmentComponent(this);
    }

    @Deprecated
    public DaggerFragmentComponentBuilder setModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
