/*
 * Implements ActivityComponent by wiring, once per component instance, a presenter provider and a
 * members injector for each of the five activities, then forwarding each inject call to the
 * matching injector. Four presenters are built from a no-op members injector plus a
 * DataFetchManager factory; the intruder presenter instead draws on a repository provider backed
 * by AppModule. Callers get an instance through create() or builder().build(); the constructor is
 * private and runs initialize before any inject call can happen.
 */
package com.welvelio.wallpaper.di.component;

import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.di.module.AppModule;
import com.welvelio.wallpaper.di.module.DbProviderFactory;
import com.welvelio.wallpaper.model.DataFetchManager_Factory;
import com.welvelio.wallpaper.presenter.FunnyWallpaperPresenter;
import com.welvelio.wallpaper.presenter.FunnyWallpaperPresenterFactory;
import com.welvelio.wallpaper.presenter.IntruderPresenter;
import com.welvelio.wallpaper.presenter.IntruderPresenterFactory;
import com.welvelio.wallpaper.presenter.PagePresenter;
import com.welvelio.wallpaper.presenter.PagePresenterFactory;
import com.welvelio.wallpaper.presenter.VideoWallpaperPresenter;
import com.welvelio.wallpaper.presenter.VideoWallpaperPresenterFactory;
import com.welvelio.wallpaper.presenter.WallpaperListPresenter;
import com.welvelio.wallpaper.presenter.WallpaperListPresenterFactory;
import com.welvelio.wallpaper.ui.activity.FindIntrudersActivity;
import com.welvelio.wallpaper.ui.activity.FindIntrudersActivity_MembersInjector;
import com.welvelio.wallpaper.ui.activity.FunnyActivity;
import com.welvelio.wallpaper.ui.activity.FunnyActivity_MembersInjector;
import com.welvelio.wallpaper.ui.activity.OrdinaryActivity;
import com.welvelio.wallpaper.ui.activity.OrdinaryActivityMembersInjector;
import com.welvelio.wallpaper.ui.activity.SplashActivity;
import com.welvelio.wallpaper.ui.activity.SplashActivityMembersInjector;
import com.welvelio.wallpaper.ui.activity.VideoActivity;
import com.welvelio.wallpaper.ui.activity.VideoActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * These fields hold providers and injectors built once in initialize and reused for every inject
   * call on this instance.
   */
  private Provider<PagePresenter> splashPresenterProvider;
  private MembersInjector<SplashActivity> splashInjector;
  private Provider<WallpaperListPresenter> ordinaryPresenterProvider;
  private MembersInjector<OrdinaryActivity> ordinaryInjector;
  private Provider<VideoWallpaperPresenter> videoPresenterProvider;
  private MembersInjector<VideoActivity> videoInjector;
  private Provider<FunnyWallpaperPresenter> funnyPresenterProvider;
  private MembersInjector<FunnyActivity> funnyInjector;
  private Provider<IntruderRepository> dbProvider;
  private Provider<IntruderPresenter> intrudersPresenterProvider;
  private MembersInjector<FindIntrudersActivity> intrudersInjector;

  private DaggerActivityComponent(DaggerActivityComponentBuilder builder) {
    // The assert checks only when assertions are enabled; otherwise a null builder fails inside
    // initialize when builder.module is read.
    assert builder != null;
    initialize(builder);
  }

  public static DaggerActivityComponentBuilder builder() {
    return new DaggerActivityComponentBuilder();
  }

  /**
   * Shortcut for builder().build(), which supplies a new AppModule.
   */
  public static ActivityComponent create() {
    return builder().build();
  }

  private void initialize(final DaggerActivityComponentBuilder builder) {

    // Each presenter provider is assigned before the injector that takes it, because create
    // receives the field's current value; swapping a pair would pass null to the injector.
    this.splashPresenterProvider =
        PagePresenterFactory.create(MembersInjectors.<PagePresenter>noOp(), DataFetchManager_Factory.create());

    this.splashInjector = SplashActivityMembersInjector.create(splashPresenterProvider);

    this.ordinaryPresenterProvider =
        WallpaperListPresenterFactory.create(MembersInjectors.<WallpaperListPresenter>noOp(), DataFetchManager_Factory.create());

    this.ordinaryInjector = OrdinaryActivityMembersInjector.create(ordinaryPresenterProvider);

    this.videoPresenterProvider =
        VideoWallpaperPresenterFactory.create(MembersInjectors.<VideoWallpaperPresenter>noOp(), DataFetchManager_Factory.create());

    this.videoInjector = VideoActivityMembersInjector.create(videoPresenterProvider);

    this.funnyPresenterProvider =
        FunnyWallpaperPresenterFactory.create(MembersInjectors.<FunnyWallpaperPresenter>noOp(), DataFetchManager_Factory.create());

    this.funnyInjector = FunnyActivity_MembersInjector.create(funnyPresenterProvider);

    // Must be assigned before intrudersPresenterProvider below, which receives this provider; it
    // wraps builder.module, so each get calls AppModule.provideDatabase and yields a new
    // IntruderRepository.
    this.dbProvider = DbProviderFactory.create(builder.module);

    this.intrudersPresenterProvider =
        IntruderPresenterFactory.create(MembersInjectors.<IntruderPresenter>noOp(), dbProvider);

    this.intrudersInjector = FindIntrudersActivity_MembersInjector.create(intrudersPresenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Each inject overload routes to the injector built for that activity type in initialize.
    splashInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrdinaryActivity activity) {
    ordinaryInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoActivity activity) {
    videoInjector.injectMembers(activity);
  }

  @Override
  public void inject(FunnyActivity activity) {
    funnyInjector.injectMembers(activity);
  }

  @Override
  public void inject(FindIntrudersActivity activity) {
    intrudersInjector.injectMembers(activity);
  }

  /**
   * The builder has no setter for module, so build always installs a new AppModule before
   * constructing the component.
   */
  public static final class DaggerActivityComponentBuilder {
    private AppModule module;

    private DaggerActivityComponentBuilder() {}

    public ActivityComponent build() {
      if (module == null) {
        this.module = new AppModule();
      }
      return new DaggerActivityComponent(this);
    }
  }
}
