/*
 * Writes an ErrorHandler, an AppDataSource and a MainNavigator into a GroupMineJoinFragment.
 * injectMembers pulls one value from each stored provider in that order and assigns it through a
 * static setter for each field. The setters can also be called on their own to set a single field.
 */
package cn.garbevel.shmapp.main.presentation.mygroup;

import cn.garbevel.shmapp.main.MainNavigator;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMineJoinFragment_MembersInjector implements MembersInjector<GroupMineJoinFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  public GroupMineJoinFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mNavigatorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<GroupMineJoinFragment> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mNavigatorProvider) {
    return new GroupMineJoinFragment_MembersInjector(errorHandlerProvider, appDataSourceProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(GroupMineJoinFragment instance) {
    // The get() calls follow the field order here. If one provider throws, the fields later in the
    // list stay unset. A null instance fails only after errorHandlerProvider.get() has already
    // run.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectErrorHandler(GroupMineJoinFragment instance, ErrorHandler errorHandler) {
    // Plain field assignment with no null check, so a null from the provider is stored as it is.
    instance.errorHandler = errorHandler;
  }

  public static void injectAppDataSource(GroupMineJoinFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMNavigator(GroupMineJoinFragment instance,
      MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
