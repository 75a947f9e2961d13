/*
 * Builds a ServiceManager from three dependencies supplied lazily through javax.inject Providers.
 * get resolves each Provider, then passes the values to the static provideServiceManager, which
 * delegates to the stored DataModule. The static form lets callers that already hold the
 * dependency instances skip the Providers.
 */
package com.app.base.di;

import com.android.base.concurrent.DispatcherProvider;
import com.android.base.concurrent.SchedulerProvider;
import com.android.sdk.net.core.service.ServiceFactory;
import com.app.base.services.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideServiceManagerFactory implements Factory<ServiceManager> {
  private final DataModule module;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Only the Providers are stored here; none of them is resolved until get is called.
   */
  public DataModule_ProvideServiceManagerFactory(DataModule module,
      Provider<ServiceFactory> serviceFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ServiceManager get() {
    // All three Providers are queried on every call, in the order service factory, scheduler,
    // dispatcher; whether each returns a shared or a new instance depends on that Provider.
    return provideServiceManager(module, serviceFactoryProvider.get(), schedulerProvider.get(), dispatcherProvider.get());
  }

  public static DataModule_ProvideServiceManagerFactory create(DataModule module,
      Provider<ServiceFactory> serviceFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DataModule_ProvideServiceManagerFactory(module, serviceFactoryProvider, schedulerProvider, dispatcherProvider);
  }

  public static ServiceManager provideServiceManager(DataModule instance,
      ServiceFactory serviceFactory, SchedulerProvider schedulerProvider,
      DispatcherProvider dispatcherProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideServiceManager(serviceFactory, schedulerProvider, dispatcherProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
