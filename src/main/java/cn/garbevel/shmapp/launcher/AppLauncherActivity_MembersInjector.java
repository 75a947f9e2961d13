/*
 * Fills an AppLauncherActivity's appDataSource and errorHandler fields from two Providers after
 * the activity instance already exists. The static inject methods do the plain field writes, so
 * they can be called directly with ready values. injectMembers draws a value from each Provider
 * and passes it to them.
 */
package cn.garbevel.shmapp.launcher;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppLauncherActivity_MembersInjector implements MembersInjector<AppLauncherActivity> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public AppLauncherActivity_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<AppLauncherActivity> create(
      Provider<AppDataSource> appDataSourceProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new AppLauncherActivity_MembersInjector(
        appDataSourceProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(AppLauncherActivity instance) {
    // Values are fetched when injection runs, not when this injector is built, so both Providers
    // must be usable at that point.
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectAppDataSource(AppLauncherActivity instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectErrorHandler(AppLauncherActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
