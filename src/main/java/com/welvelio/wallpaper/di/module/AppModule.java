/*
 * Supplies the IntruderRepository binding; provideDatabase builds a new repository over the
 * daoSession of DatabaseManager.getInstance() on every call.
 */
package com.welvelio.wallpaper.di.module;

import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.db.IntruderRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    public AppModule() {
    }

    @Provides
    IntruderRepository provideDatabase() {
        return new IntruderRepository(DatabaseManager.getInstance().daoSession);
    }

}
