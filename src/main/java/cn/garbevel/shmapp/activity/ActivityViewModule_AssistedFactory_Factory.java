/*
 * Produces ActivityViewModule_AssistedFactory objects from two Providers. Unlike the other
 * factories here, get() hands the Providers themselves to newInstance instead of calling get() on
 * them. It does so because the assisted factory stores Providers and resolves them only when it
 * creates a view model.
 */
package cn.garbevel.shmapp.activity;

import cn.garbevel.shmapp.activity.data.ActivityDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModule_AssistedFactory_Factory implements Factory<ActivityViewModule_AssistedFactory> {
  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public ActivityViewModule_AssistedFactory_Factory(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public ActivityViewModule_AssistedFactory get() {
    // Passing the Providers unresolved means no ActivityDataSource or AppDataSource is built until
    // a view model is created.
    return newInstance(activityDataSourceProvider, appDataSourceProvider);
  }

  public static ActivityViewModule_AssistedFactory_Factory create(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ActivityViewModule_AssistedFactory_Factory(activityDataSourceProvider, appDataSourceProvider);
  }

  /**
   * Can be called directly when the caller already holds both Providers.
   */
  public static ActivityViewModule_AssistedFactory newInstance(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ActivityViewModule_AssistedFactory(activityDataSourceProvider, appDataSourceProvider);
  }
}
