/*
 * Factory that supplies ErrorHandler by calling provideErrorHandler on the stored DataModule on
 * every get; this class caches nothing itself.
 */
package com.app.base.di;

import com.app.base.app.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final DataModule module;

  public DataModule_ProvideErrorHandlerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    return provideErrorHandler(module);
  }

  public static DataModule_ProvideErrorHandlerFactory create(DataModule module) {
    return new DataModule_ProvideErrorHandlerFactory(module);
  }

  public static ErrorHandler provideErrorHandler(DataModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
