/*
 * Holds a Context passed in at construction but declares no provider methods.
 */
package com.welvelio.wallpaper.di.module;

import android.content.Context;

import dagger.Module;

@Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
