/*
 * Sets the eventCenter field of a MainFragment from a provider of MainEventCenter. injectMembers
 * resolves the provider on every call and delegates to the static injectEventCenter, which writes
 * the field directly.
 */
package cn.garbevel.shmapp.main;

import cn.garbevel.shmapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainEventCenter> eventCenterProvider;

  public MainFragment_MembersInjector(Provider<MainEventCenter> eventCenterProvider) {
    this.eventCenterProvider = eventCenterProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<MainEventCenter> eventCenterProvider) {
    return new MainFragment_MembersInjector(eventCenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // This is a fresh get for each injection. The fragment shares the activity's event center only
    // if the provider returns the same object both times.
    injectEventCenter(instance, eventCenterProvider.get());
  }

  public static void injectEventCenter(MainFragment instance, MainEventCenter eventCenter) {
    instance.eventCenter = eventCenter;
  }
}
