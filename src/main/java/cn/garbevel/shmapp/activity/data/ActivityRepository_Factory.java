/*
 * Builds ActivityRepository objects from an ActivityApi, a StorageManager and a SchedulerProvider.
 * On every call, get() draws one value from each of the three Providers and passes them to
 * newInstance in constructor order. create only wraps the Providers. ActivityInjectionModule
 * returns an ActivityRepository as the ActivityDataSource binding.
 */
package cn.garbevel.shmapp.activity.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityRepository_Factory implements Factory<ActivityRepository> {
  private final Provider<ActivityApi> activityApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  /**
   * Lacks the Provider suffix the other two fields carry, yet it is a Provider of a
   * SchedulerProvider, resolved once per get().
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityRepository_Factory(Provider<ActivityApi> activityApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.activityApiProvider = activityApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ActivityRepository get() {
    return newInstance(activityApiProvider.get(), storageManagerProvider.get(), schedulerProvider.get());
  }

  public static ActivityRepository_Factory create(Provider<ActivityApi> activityApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityRepository_Factory(activityApiProvider, storageManagerProvider, schedulerProvider);
  }

  public static ActivityRepository newInstance(ActivityApi activityApi,
      StorageManager storageManager, SchedulerProvider schedulerProvider) {
    return new ActivityRepository(activityApi, storageManager, schedulerProvider);
  }
}
