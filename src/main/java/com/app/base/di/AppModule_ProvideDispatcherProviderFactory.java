/*
 * Gets a DispatcherProvider from an AppModule instance; get() keeps no instance of its own, so
 * each call runs the module method again, and the result is checked for null before it is
 * returned.
 */
package com.app.base.di;

import com.android.base.concurrent.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that delegates each get() to AppModule.provideDispatcherProvider.
 */
public final class AppModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final AppModule module;

  public AppModule_ProvideDispatcherProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider(module);
  }

  public static AppModule_ProvideDispatcherProviderFactory create(AppModule module) {
    return new AppModule_ProvideDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider(AppModule instance) {
    // A null from the module fails here with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideDispatcherProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
