/*
 * Supplies MainRepository instances for Dagger from one Provider per constructor dependency. Each
 * get() asks every provider for a value and passes the values to newInstance, which calls the
 * constructor. Every call builds a new repository; how shared instances are depends on the
 * providers and the component using this factory.
 */
package cn.garbevel.shmapp.main.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  /**
   * The providers are kept as given and read only inside get(), so dependencies are resolved at
   * each request, not when the factory is built.
   */
  private final Provider<MainApi> mainApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public MainRepository_Factory(
      Provider<MainApi> mainApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.mainApiProvider = mainApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public MainRepository get() {
    // Argument order must match the MainRepository constructor: api, storage, scheduler, services,
    // app data.
    return newInstance(mainApiProvider.get(), storageManagerProvider.get(), schedulerProvider.get(), serviceManagerProvider.get(), appDataSourceProvider.get());
  }

  public static MainRepository_Factory create(
      Provider<MainApi> mainApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new MainRepository_Factory(mainApiProvider, storageManagerProvider, schedulerProvider, serviceManagerProvider, appDataSourceProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a repository without going through
   * providers.
   */
  public static MainRepository newInstance(MainApi mainApi, StorageManager storageManager,
      SchedulerProvider schedulerProvider, ServiceManager serviceManager,
      AppDataSource appDataSource) {
    return new MainRepository(mainApi, storageManager, schedulerProvider, serviceManager, appDataSource);
  }
}
