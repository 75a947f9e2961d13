/*
 * Supplies ActivityDataSource by asking its Provider for an ActivityRepository and passing it
 * through ActivityInjectionModule.provideActivityDataSource. The module method returns the
 * repository unchanged, so the data source and the repository are the same object. The static
 * method wraps that call in a null check, which throws a NullPointerException with the message
 * shown.
 */
package cn.garbevel.shmapp.activity.injection;

import cn.garbevel.shmapp.activity.data.ActivityDataSource;
import cn.garbevel.shmapp.activity.data.ActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityInjectionModule_ProvideActivityDataSourceFactory implements Factory<ActivityDataSource> {
  private final Provider<ActivityRepository> activityRepositoryProvider;

  public ActivityInjectionModule_ProvideActivityDataSourceFactory(
      Provider<ActivityRepository> activityRepositoryProvider) {
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public ActivityDataSource get() {
    // Each call draws a repository from the Provider, so whether instances are shared depends on
    // that Provider.
    return provideActivityDataSource(activityRepositoryProvider.get());
  }

  public static ActivityInjectionModule_ProvideActivityDataSourceFactory create(
      Provider<ActivityRepository> activityRepositoryProvider) {
    return new ActivityInjectionModule_ProvideActivityDataSourceFactory(activityRepositoryProvider);
  }

  public static ActivityDataSource provideActivityDataSource(
      ActivityRepository activityRepository) {
    return Preconditions.checkNotNull(ActivityInjectionModule.provideActivityDataSource(activityRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
