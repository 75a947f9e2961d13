/*
 * Sets a LocationSearchFragment's schedulerProvider field from a javax Provider of
 * SchedulerProvider. Because the names match, the field here is the Provider wrapper, not the
 * value itself.
 */
package cn.garbevel.shmapp.publish.presentation.location;

import com.android.base.concurrent.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchFragment_MembersInjector implements MembersInjector<LocationSearchFragment> {
  private final Provider<SchedulerProvider> schedulerProvider;

  public LocationSearchFragment_MembersInjector(
      Provider<SchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<LocationSearchFragment> create(
      Provider<SchedulerProvider> schedulerProvider) {
    return new LocationSearchFragment_MembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(LocationSearchFragment instance) {
    // get() unwraps the Provider into the actual SchedulerProvider, which injectSchedulerProvider
    // then assigns. The static form lets callers skip the Provider when they already hold a value.
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectSchedulerProvider(LocationSearchFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
