/*
 * Factory that supplies ServiceFactory by calling provideServiceFactory on the stored DataModule
 * each time get runs, with no caching in this class.
 */
package com.app.base.di;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideServiceFactoryFactory implements Factory<ServiceFactory> {
  private final DataModule module;

  public DataModule_ProvideServiceFactoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ServiceFactory get() {
    return provideServiceFactory(module);
  }

  public static DataModule_ProvideServiceFactoryFactory create(DataModule module) {
    return new DataModule_ProvideServiceFactoryFactory(module);
  }

  public static ServiceFactory provideServiceFactory(DataModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null on.
    return Preconditions.checkNotNull(instance.provideServiceFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
