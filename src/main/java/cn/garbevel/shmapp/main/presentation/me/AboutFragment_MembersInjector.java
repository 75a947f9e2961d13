/*
 * Sets the mainNavigator field of an AboutFragment from a single Provider. Each call to
 * injectMembers asks that Provider for a value again and overwrites the field with it.
 * injectMainNavigator does the same write with a value the caller supplies.
 */
package cn.garbevel.shmapp.main.presentation.me;

import cn.garbevel.shmapp.main.MainNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  public AboutFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<MainNavigator> mainNavigatorProvider) {
    return new AboutFragment_MembersInjector(mainNavigatorProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static void injectMainNavigator(AboutFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}
