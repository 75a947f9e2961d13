/*
 * Fills the single mNavigator field of a GroupMyGroupFragment with a MainNavigator taken from the
 * stored provider when injectMembers runs. injectMNavigator does the same write for a caller that
 * already holds a navigator.
 */
package cn.garbevel.shmapp.main.presentation.mygroup;

import cn.garbevel.shmapp.main.MainNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMyGroupFragment_MembersInjector implements MembersInjector<GroupMyGroupFragment> {
  private final Provider<MainNavigator> mNavigatorProvider;

  public GroupMyGroupFragment_MembersInjector(Provider<MainNavigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<GroupMyGroupFragment> create(
      Provider<MainNavigator> mNavigatorProvider) {
    return new GroupMyGroupFragment_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(GroupMyGroupFragment instance) {
    // The provider is asked on every injectMembers call, not once at construction.
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(GroupMyGroupFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
