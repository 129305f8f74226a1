/*
 * Declares the component that injects three fragments, listing ContextModule as its module;
 * DaggerFragmentComponent supplies the implementation.
 */
package com.welvelio.wallpaper.di.component;

import com.welvelio.wallpaper.di.module.ContextModule;
import com.welvelio.wallpaper.ui.fragment.CategoryChildFragment;
import com.welvelio.wallpaper.ui.fragment.HomeFragment;
import com.welvelio.wallpaper.ui.fragment.LikeFragment;

import dagger.Component;

@Component(modules = ContextModule.class)
public interface FragmentComponent {
    void inject(HomeFragment fragment);

    void inject(CategoryChildFragment fragment);

    void inject(LikeFragment fragment);
}
