/*
 * Builds MessagePuller objects for Dagger from six providers: the API, app data source, event
 * center, scheduler provider, MainDb and storage manager. get() takes one value from each provider
 * in that order and hands them to newInstance, which calls the MessagePuller constructor. Each
 * call yields a new puller that shares whatever instances the providers return.
 */
package cn.garbevel.shmapp.main.data;

import cn.garbevel.shmapp.main.common.MainEventCenter;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePuller_Factory implements Factory<MessagePuller> {
  private final Provider<MainApi> mainApiProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainEventCenter> eventCenterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies MainDb; its DAO getters in MainDb_Impl each hand out one DAO per database instance.
   */
  private final Provider<MainDb> mainDbProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public MessagePuller_Factory(
      Provider<MainApi> mainApiProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> eventCenterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainDb> mainDbProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.mainApiProvider = mainApiProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.eventCenterProvider = eventCenterProvider;
    this.schedulerProvider = schedulerProvider;
    this.mainDbProvider = mainDbProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public MessagePuller get() {
    // Providers are read at call time, in the order the constructor declares its parameters.
    return newInstance(mainApiProvider.get(), appDataSourceProvider.get(), eventCenterProvider.get(), schedulerProvider.get(), mainDbProvider.get(), storageManagerProvider.get());
  }

  public static MessagePuller_Factory create(
      Provider<MainApi> mainApiProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> eventCenterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainDb> mainDbProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new MessagePuller_Factory(mainApiProvider, appDataSourceProvider, eventCenterProvider, schedulerProvider, mainDbProvider, storageManagerProvider);
  }

  /**
   * Static entry for code that already holds all six dependencies and needs no providers.
   */
  public static MessagePuller newInstance(MainApi mainApi, AppDataSource appDataSource,
      MainEventCenter eventCenter, SchedulerProvider schedulerProvider, MainDb mainDb,
      StorageManager storageManager) {
    return new MessagePuller(mainApi, appDataSource, eventCenter, schedulerProvider, mainDb, storageManager);
  }
}
