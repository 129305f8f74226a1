/*
 * Declares the Dagger component, using AppModule, that fills the injected fields of five
 * activities; DaggerActivityComponent implements it, and each activity must be passed to its own
 * inject overload.
 */
package com.welvelio.wallpaper.di.component;

import com.welvelio.wallpaper.di.module.AppModule;
import com.welvelio.wallpaper.ui.activity.FindIntrudersActivity;
import com.welvelio.wallpaper.ui.activity.FunnyActivity;
import com.welvelio.wallpaper.ui.activity.OrdinaryActivity;
import com.welvelio.wallpaper.ui.activity.SplashActivity;
import com.welvelio.wallpaper.ui.activity.VideoActivity;

import dagger.Component;

@Component(modules = AppModule.class)
public interface ActivityComponent {
    void inject(SplashActivity activity);

    void inject(OrdinaryActivity activity);

    void inject(VideoActivity activity);

    void inject(FunnyActivity activity);

    void inject(FindIntrudersActivity activity);
}
