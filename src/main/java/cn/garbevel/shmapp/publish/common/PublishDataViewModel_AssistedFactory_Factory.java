/*
 * Supplies PublishDataViewModel_AssistedFactory objects. It stores six providers and, in get,
 * hands the providers themselves, not values from them, to newInstance, which passes them to the
 * assisted factory's constructor. No dependency is resolved when this factory or the assisted
 * factory is built; resolution waits until the assisted factory's create is called with a
 * SavedStateHandle. create and newInstance accept the providers in the same order as the
 * constructor, and that order must match the assisted factory's parameters, since two of them
 * share the PublishDataSource type and a swap would not be caught by type checking.
 */
package cn.garbevel.shmapp.publish.common;

import cn.garbevel.shmapp.publish.data.PublishDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublishDataViewModel_AssistedFactory_Factory implements Factory<PublishDataViewModel_AssistedFactory> {
  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<PublishArguments> publishArgumentsProvider;

  private final Provider<PhotoLocationReader> locationReaderProvider;

  private final Provider<PublishDataSource> publishDataSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // Second PublishDataSource provider; its position, not its type, decides which view model
  // argument it feeds.
  private final Provider<PublishDataSource> dataSourceProvider;

  public PublishDataViewModel_AssistedFactory_Factory(
      Provider<StorageManager> storageManagerProvider,
      Provider<PublishArguments> publishArgumentsProvider,
      Provider<PhotoLocationReader> locationReaderProvider,
      Provider<PublishDataSource> publishDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PublishDataSource> dataSourceProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.publishArgumentsProvider = publishArgumentsProvider;
    this.locationReaderProvider = locationReaderProvider;
    this.publishDataSourceProvider = publishDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PublishDataViewModel_AssistedFactory get() {
    // Passes the providers unresolved, so each call builds a new assisted factory that holds live
    // providers.
    return newInstance(storageManagerProvider, publishArgumentsProvider, locationReaderProvider, publishDataSourceProvider, schedulerProvider, dataSourceProvider);
  }

  public static PublishDataViewModel_AssistedFactory_Factory create(
      Provider<StorageManager> storageManagerProvider,
      Provider<PublishArguments> publishArgumentsProvider,
      Provider<PhotoLocationReader> locationReaderProvider,
      Provider<PublishDataSource> publishDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PublishDataSource> dataSourceProvider) {
    return new PublishDataViewModel_AssistedFactory_Factory(storageManagerProvider, publishArgumentsProvider, locationReaderProvider, publishDataSourceProvider, schedulerProvider, dataSourceProvider);
  }

  // Static path for callers that already hold the six providers.
  public static PublishDataViewModel_AssistedFactory newInstance(
      Provider<StorageManager> storageManagerProvider,
      Provider<PublishArguments> publishArgumentsProvider,
      Provider<PhotoLocationReader> locationReaderProvider,
      Provider<PublishDataSource> publishDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PublishDataSource> dataSourceProvider) {
    return new PublishDataViewModel_AssistedFactory(storageManagerProvider, publishArgumentsProvider, locationReaderProvider, publishDataSourceProvider, schedulerProvider, dataSourceProvider);
  }
}
