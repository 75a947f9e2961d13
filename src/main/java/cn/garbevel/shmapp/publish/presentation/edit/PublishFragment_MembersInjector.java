/*
 * Fills PublishFragment's injected fields. injectMembers fetches a PublishNavigator from the
 * stored provider, and the static injectPublishNavigator assigns it directly to the fragment's
 * publishNavigator field.
 */
package cn.garbevel.shmapp.publish.presentation.edit;

import cn.garbevel.shmapp.publish.PublishNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishFragment_MembersInjector implements MembersInjector<PublishFragment> {
  private final Provider<PublishNavigator> publishNavigatorProvider;

  public PublishFragment_MembersInjector(Provider<PublishNavigator> publishNavigatorProvider) {
    this.publishNavigatorProvider = publishNavigatorProvider;
  }

  public static MembersInjector<PublishFragment> create(
      Provider<PublishNavigator> publishNavigatorProvider) {
    return new PublishFragment_MembersInjector(publishNavigatorProvider);
  }

  @Override
  public void injectMembers(PublishFragment instance) {
    injectPublishNavigator(instance, publishNavigatorProvider.get());
  }

  public static void injectPublishNavigator(PublishFragment instance,
      PublishNavigator publishNavigator) {
    // This direct assignment requires publishNavigator to be non-private and visible from this
    // package. No null check is made here.
    instance.publishNavigator = publishNavigator;
  }
}
