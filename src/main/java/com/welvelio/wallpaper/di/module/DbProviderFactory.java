/*
 * Adapts AppModule.provideDatabase to a Dagger Factory, calling it again on each get, so every get
 * yields a new IntruderRepository.
 */
package com.welvelio.wallpaper.di.module;

import com.welvelio.wallpaper.db.IntruderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbProviderFactory implements Factory<IntruderRepository> {
  private final AppModule module;

  public DbProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IntruderRepository get() {
    // Throws NullPointerException with this message if provideDatabase ever returns null.
    return Preconditions.checkNotNull(
        module.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntruderRepository> create(AppModule module) {
    return new DbProviderFactory(module);
  }
}
