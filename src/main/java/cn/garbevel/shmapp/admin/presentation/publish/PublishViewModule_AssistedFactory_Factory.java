/*
 * Dagger factory for PublishViewModule_AssistedFactory itself. Unlike the other factories here,
 * get never calls its providers; it passes the Provider objects to newInstance, and the assisted
 * factory resolves the data sources later, once per view model it creates.
 */
package cn.garbevel.shmapp.admin.presentation.publish;

import cn.garbevel.shmapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishViewModule_AssistedFactory_Factory implements Factory<PublishViewModule_AssistedFactory> {
  private final Provider<AdminDataSource> activityDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public PublishViewModule_AssistedFactory_Factory(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public PublishViewModule_AssistedFactory get() {
    // Handing over the providers instead of values means the data sources are looked up when each
    // view model is created, not once when this factory runs.
    return newInstance(activityDataSourceProvider, appDataSourceProvider);
  }

  public static PublishViewModule_AssistedFactory_Factory create(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new PublishViewModule_AssistedFactory_Factory(activityDataSourceProvider, appDataSourceProvider);
  }

  public static PublishViewModule_AssistedFactory newInstance(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new PublishViewModule_AssistedFactory(activityDataSourceProvider, appDataSourceProvider);
  }
}
