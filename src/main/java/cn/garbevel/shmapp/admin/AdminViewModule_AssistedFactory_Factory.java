/*
 * Produces AdminViewModule_AssistedFactory instances from two stored providers. get forwards the
 * providers themselves rather than their values. Nothing is resolved until the assisted factory's
 * create method runs.
 */
package cn.garbevel.shmapp.admin;

import cn.garbevel.shmapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminViewModule_AssistedFactory_Factory implements Factory<AdminViewModule_AssistedFactory> {
  private final Provider<AdminDataSource> activityDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AdminViewModule_AssistedFactory_Factory(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AdminViewModule_AssistedFactory get() {
    // Passing the providers, not their values, keeps the data sources unresolved here and makes
    // each later create call ask them again. Every get call returns a new assisted factory.
    return newInstance(activityDataSourceProvider, appDataSourceProvider);
  }

  public static AdminViewModule_AssistedFactory_Factory create(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new AdminViewModule_AssistedFactory_Factory(activityDataSourceProvider, appDataSourceProvider);
  }

  public static AdminViewModule_AssistedFactory newInstance(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new AdminViewModule_AssistedFactory(activityDataSourceProvider, appDataSourceProvider);
  }
}
