/*
 * Builds GroupSetRepository instances from five dependencies: the group API, storage manager,
 * scheduler provider, service manager and app data source. The constructor and create() only store
 * the providers. get() resolves all five and hands them to newInstance() in the order of the
 * repository constructor's parameters. Each get() call therefore builds a new repository, and any
 * sharing of the dependencies comes from the providers themselves.
 */
package cn.garbevel.shmapp.module_group.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSetRepository_Factory implements Factory<GroupSetRepository> {
  private final Provider<GroupApi> groupApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Despite its name, this field is a provider of SchedulerProvider, not a SchedulerProvider
   * itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public GroupSetRepository_Factory(Provider<GroupApi> groupApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.groupApiProvider = groupApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public GroupSetRepository get() {
    // The five providers are resolved in declaration order on every call, and nothing is cached
    // here.
    return newInstance(groupApiProvider.get(), storageManagerProvider.get(), schedulerProvider.get(), serviceManagerProvider.get(), appDataSourceProvider.get());
  }

  public static GroupSetRepository_Factory create(Provider<GroupApi> groupApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupSetRepository_Factory(groupApiProvider, storageManagerProvider, schedulerProvider, serviceManagerProvider, appDataSourceProvider);
  }

  /**
   * The argument order must match GroupSetRepository's constructor. Inside this method,
   * schedulerProvider is the resolved SchedulerProvider parameter, which shadows the provider
   * field of the same name.
   */
  public static GroupSetRepository newInstance(GroupApi groupApi, StorageManager storageManager,
      SchedulerProvider schedulerProvider, ServiceManager serviceManager,
      AppDataSource appDataSource) {
    return new GroupSetRepository(groupApi, storageManager, schedulerProvider, serviceManager, appDataSource);
  }
}
