/*
 * Fills four dependency fields of a SettingsFragment: a DispatcherProvider, an AppDataSource, a
 * MainNavigator and a MainEventCenter. The constructor or create stores the Providers.
 * injectMembers then asks each one for a value and writes it through the matching static setter.
 * Each setter assigns one field directly and can also be called alone with a value the caller
 * chooses.
 */
package cn.garbevel.shmapp.main.presentation.me;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Holds a Provider of DispatcherProvider; its value goes into the fragment field of the same
   * name.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  public SettingsFragment_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new SettingsFragment_MembersInjector(dispatcherProvider, appDataSourceProvider, mainNavigatorProvider, mainEventCenterProvider);
  }

  /**
   * Queries the Providers in a fixed order, dispatcherProvider first and mainEventCenter last, so
   * if a get throws partway through, only the fields before it are written. A repeated call
   * replaces all four fields.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
  }

  /**
   * Assigns the field as given, with no null check.
   */
  public static void injectDispatcherProvider(SettingsFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectAppDataSource(SettingsFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMainNavigator(SettingsFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(SettingsFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }
}
