/*
 * Supplies an AppDataSource, despite the UserDataSource naming, from a Context, a ServiceFactory,
 * a SchedulerProvider and a StorageManager, each reached through a Provider. get resolves all four
 * Providers, then calls the static provideUserDataSource, which delegates to the stored DataModule
 * and rejects a null result.
 */
package com.app.base.di;

import android.content.Context;

import com.android.base.concurrent.SchedulerProvider;
import com.android.sdk.net.core.service.ServiceFactory;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUserDataSourceFactory implements Factory<AppDataSource> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Only the Providers are kept; no dependency is created until get runs, so construction stays
   * cheap and independent of their readiness.
   */
  public DataModule_ProvideUserDataSourceFactory(DataModule module,
      Provider<Context> contextProvider, Provider<ServiceFactory> serviceFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public AppDataSource get() {
    // The Providers are resolved in order (context, service factory, scheduler, storage manager)
    // on every call; any Provider that throws stops the call before the module is reached.
    return provideUserDataSource(module, contextProvider.get(), serviceFactoryProvider.get(), schedulerProvider.get(), storageManagerProvider.get());
  }

  public static DataModule_ProvideUserDataSourceFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<ServiceFactory> serviceFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new DataModule_ProvideUserDataSourceFactory(module, contextProvider, serviceFactoryProvider, schedulerProvider, storageManagerProvider);
  }

  public static AppDataSource provideUserDataSource(DataModule instance, Context context,
      ServiceFactory serviceFactory, SchedulerProvider schedulerProvider,
      StorageManager storageManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the code that requested it.
    return Preconditions.checkNotNull(instance.provideUserDataSource(context, serviceFactory, schedulerProvider, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
