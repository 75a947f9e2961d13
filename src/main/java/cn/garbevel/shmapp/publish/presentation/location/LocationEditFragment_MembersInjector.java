/*
 * Writes a PublishNavigator into a LocationEditFragment's publishNavigator field. injectMembers
 * pulls the value from the stored Provider at call time. The static injectPublishNavigator assigns
 * a value the caller already has.
 */
package cn.garbevel.shmapp.publish.presentation.location;

import cn.garbevel.shmapp.publish.PublishNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationEditFragment_MembersInjector implements MembersInjector<LocationEditFragment> {
  private final Provider<PublishNavigator> publishNavigatorProvider;

  public LocationEditFragment_MembersInjector(
      Provider<PublishNavigator> publishNavigatorProvider) {
    this.publishNavigatorProvider = publishNavigatorProvider;
  }

  public static MembersInjector<LocationEditFragment> create(
      Provider<PublishNavigator> publishNavigatorProvider) {
    return new LocationEditFragment_MembersInjector(publishNavigatorProvider);
  }

  @Override
  public void injectMembers(LocationEditFragment instance) {
    // The Provider is queried on each injectMembers call, so whether two fragments share a
    // navigator depends on how the binding is scoped.
    injectPublishNavigator(instance, publishNavigatorProvider.get());
  }

  public static void injectPublishNavigator(LocationEditFragment instance,
      PublishNavigator publishNavigator) {
    instance.publishNavigator = publishNavigator;
  }
}
