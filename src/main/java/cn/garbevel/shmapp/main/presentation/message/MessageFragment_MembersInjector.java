/*
 * Fills the three injected fields of a MessageFragment from the providers handed to the
 * constructor or to create. injectMembers asks each provider for a value in a fixed order and
 * writes it straight into the fragment through a static setter. Other code can call a setter on
 * its own to set one field.
 */
package cn.garbevel.shmapp.main.presentation.message;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MainEventCenter> eventCenterProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  /**
   * Has the same type as eventCenterProvider but feeds a different field. Whether both fields end
   * up holding the same object depends on how the two providers are bound.
   */
  private final Provider<MainEventCenter> mainEventCenterProvider;

  public MessageFragment_MembersInjector(Provider<MainEventCenter> eventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    this.eventCenterProvider = eventCenterProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  public static MembersInjector<MessageFragment> create(Provider<MainEventCenter> eventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new MessageFragment_MembersInjector(eventCenterProvider, mainNavigatorProvider, mainEventCenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // Each get() runs before its setter. A null instance therefore fails only after
    // eventCenterProvider has already been asked. A provider that throws leaves the later fields
    // unset.
    injectEventCenter(instance, eventCenterProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
  }

  public static void injectEventCenter(MessageFragment instance, MainEventCenter eventCenter) {
    // Direct field write, so the field has to be visible from this package and cannot be private.
    instance.eventCenter = eventCenter;
  }

  public static void injectMainNavigator(MessageFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(MessageFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }
}
