/*
 * Builds AdminRepository objects for Dagger from three providers: the admin api, storage manager
 * and scheduler provider. The constructor and create only store the providers, so nothing is
 * resolved until get runs. get then pulls one value from each provider in constructor order and
 * passes them to newInstance, which calls the repository constructor.
 */
package cn.garbevel.shmapp.admin.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminRepository_Factory implements Factory<AdminRepository> {
  private final Provider<AdminApi> adminApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AdminRepository_Factory(Provider<AdminApi> adminApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.adminApiProvider = adminApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AdminRepository get() {
    // The providers are queried on every call, so each get yields a new repository built from
    // whatever the providers return at that moment.
    return newInstance(adminApiProvider.get(), storageManagerProvider.get(), schedulerProvider.get());
  }

  public static AdminRepository_Factory create(Provider<AdminApi> adminApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AdminRepository_Factory(adminApiProvider, storageManagerProvider, schedulerProvider);
  }

  public static AdminRepository newInstance(AdminApi adminApi, StorageManager storageManager,
      SchedulerProvider schedulerProvider) {
    return new AdminRepository(adminApi, storageManager, schedulerProvider);
  }
}
