/*
 * Fills a GroupMainActivity's groupEventCenter and mNavigator fields from two providers. The
 * constructor and create() only store the providers. injectMembers() pulls one value from each
 * provider per call and assigns it through the static inject methods, which callers can also use
 * directly with ready instances.
 */
package cn.garbevel.shmapp.module_group;

import cn.garbevel.shmapp.module_group.data.GroupEventCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMainActivity_MembersInjector implements MembersInjector<GroupMainActivity> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  public GroupMainActivity_MembersInjector(Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<GroupMainActivity> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider) {
    return new GroupMainActivity_MembersInjector(groupEventCenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(GroupMainActivity instance) {
    // Values are pulled at injection time, not at construction, so the providers can supply
    // objects lazily.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectGroupEventCenter(GroupMainActivity instance,
      GroupEventCenter groupEventCenter) {
    // The field is written directly, so it must be visible from this package rather than private.
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectMNavigator(GroupMainActivity instance, GroupMainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
