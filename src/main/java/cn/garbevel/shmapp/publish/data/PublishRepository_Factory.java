/*
 * Builds PublishRepository instances for Dagger's object graph. The three providers captured at
 * construction are each queried on every get(), and the values are passed in a fixed order through
 * newInstance to the repository constructor.
 */
package cn.garbevel.shmapp.publish.data;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishRepository_Factory implements Factory<PublishRepository> {
  private final Provider<PublishApi> publishApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public PublishRepository_Factory(Provider<PublishApi> publishApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.publishApiProvider = publishApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public PublishRepository get() {
    // Each call builds a new repository. Whether the API, storage and data-source objects are
    // shared between repositories depends on how their providers are scoped, not on this class.
    return newInstance(publishApiProvider.get(), storageManagerProvider.get(), appDataSourceProvider.get());
  }

  public static PublishRepository_Factory create(Provider<PublishApi> publishApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new PublishRepository_Factory(publishApiProvider, storageManagerProvider, appDataSourceProvider);
  }

  /**
   * Static, so callers that already hold concrete dependencies can build a repository without
   * wrapping them in providers.
   */
  public static PublishRepository newInstance(PublishApi publishApi, StorageManager storageManager,
      AppDataSource appDataSource) {
    return new PublishRepository(publishApi, storageManager, appDataSource);
  }
}
