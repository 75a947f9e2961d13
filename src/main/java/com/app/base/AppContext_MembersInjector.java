/*
 * Fills the dependency fields of an AppContext instance from Dagger providers. A caller builds the
 * injector with create and its seven providers, then calls injectMembers on each instance. Each
 * static inject method writes one field and can also be called on its own. Five dependencies are
 * handed over as Lazy wrappers, so they are built on first use, while the scheduler and dispatcher
 * providers are resolved at once during injection.
 */
package com.app.base;

import com.android.base.concurrent.DispatcherProvider;
import com.android.base.concurrent.SchedulerProvider;
import com.android.sdk.net.core.service.ServiceFactory;
import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.router.AppRouter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppContext_MembersInjector implements MembersInjector<AppContext> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until injectMembers
   * runs.
   */
  public AppContext_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ServiceFactory> serviceFactoryProvider, Provider<AppRouter> appRouterProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.appRouterProvider = appRouterProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<AppContext> create(Provider<AppDataSource> appDataSourceProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ServiceFactory> serviceFactoryProvider, Provider<AppRouter> appRouterProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AppContext_MembersInjector(appDataSourceProvider, errorHandlerProvider, serviceFactoryProvider, appRouterProvider, storageManagerProvider, schedulerProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(AppContext instance) {
    // DoubleCheck.lazy wraps the provider so that the first get() on the field calls the provider
    // and later calls return that same cached object. Fresh wrappers are made on every
    // injectMembers call, so the caching holds per injected instance.
    injectAppDataSource(instance, DoubleCheck.lazy(appDataSourceProvider));
    injectErrorHandler(instance, DoubleCheck.lazy(errorHandlerProvider));
    injectServiceFactory(instance, DoubleCheck.lazy(serviceFactoryProvider));
    injectAppRouter(instance, DoubleCheck.lazy(appRouterProvider));
    injectStorageManager(instance, DoubleCheck.lazy(storageManagerProvider));
    // These two are resolved with get() right away, so any construction cost or exception happens
    // during injection, after the five lazy fields above are already assigned.
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  /**
   * Assigns the field directly, so AppContext must make appDataSource reachable from this package;
   * the same holds for the fields set by the other inject methods.
   */
  public static void injectAppDataSource(AppContext instance, Lazy<AppDataSource> appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectErrorHandler(AppContext instance, Lazy<ErrorHandler> errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectServiceFactory(AppContext instance,
      Lazy<ServiceFactory> serviceFactory) {
    instance.serviceFactory = serviceFactory;
  }

  public static void injectAppRouter(AppContext instance, Lazy<AppRouter> appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectStorageManager(AppContext instance,
      Lazy<StorageManager> storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectSchedulerProvider(AppContext instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectDispatcherProvider(AppContext instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }
}
