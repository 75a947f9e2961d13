/*
 * Fills a MainActivity's navigator, data source, event center and message puller fields from four
 * providers. injectMembers calls get on each provider in a fixed order. It stores each result
 * through a static helper that writes the field directly, so those fields must be accessible from
 * this package. The static helpers can also be called on their own to set a single field. create
 * only wraps the four providers in a new injector.
 */
package cn.garbevel.shmapp.main;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.data.MessagePuller;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<MessagePuller> messagePullerProvider;

  public MainActivity_MembersInjector(
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MessagePuller> messagePullerProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.messagePullerProvider = messagePullerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MessagePuller> messagePullerProvider) {
    return new MainActivity_MembersInjector(
        mainNavigatorProvider,
        appDataSourceProvider,
        mainEventCenterProvider,
        messagePullerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injectMembers call asks every provider again. Whether the activity shares these objects
    // with others therefore depends on how the providers are scoped.
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectMessagePuller(instance, messagePullerProvider.get());
  }

  public static void injectMainNavigator(MainActivity instance, MainNavigator mainNavigator) {
    // Plain field assignment, so a null argument is stored as is and overwrites any earlier value.
    instance.mainNavigator = mainNavigator;
  }

  public static void injectAppDataSource(MainActivity instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMainEventCenter(
      MainActivity instance, MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectMessagePuller(MainActivity instance, MessagePuller messagePuller) {
    instance.messagePuller = messagePuller;
  }
}
