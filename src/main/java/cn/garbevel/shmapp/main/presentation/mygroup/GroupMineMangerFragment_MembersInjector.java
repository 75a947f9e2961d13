/*
 * Writes an ErrorHandler, a MainNavigator and an AppDataSource into a GroupMineMangerFragment.
 * injectMembers pulls one value from each stored provider in that order and assigns it through a
 * static setter for each field. The setters can also be called on their own to set a single field.
 */
package cn.garbevel.shmapp.main.presentation.mygroup;

import cn.garbevel.shmapp.main.MainNavigator;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMineMangerFragment_MembersInjector implements MembersInjector<GroupMineMangerFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * Parameter order is error handler, navigator, data source, which differs from the join-fragment
   * injector. Because the three types differ, passing them in the wrong order fails to compile.
   */
  public GroupMineMangerFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<GroupMineMangerFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainNavigator> mNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupMineMangerFragment_MembersInjector(errorHandlerProvider, mNavigatorProvider, appDataSourceProvider);
  }

  @Override
  public void injectMembers(GroupMineMangerFragment instance) {
    // A throwing provider stops the sequence, so the fields after it keep their previous values.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectErrorHandler(GroupMineMangerFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMNavigator(GroupMineMangerFragment instance,
      MainNavigator mNavigator) {
    // Direct write into the fragment's field, which must be non-private and in this package.
    instance.mNavigator = mNavigator;
  }

  public static void injectAppDataSource(GroupMineMangerFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
