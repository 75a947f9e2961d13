/*
 * Fills an ActivitiesDetailFragment's error handler and app data source fields from two Providers
 * held since construction. injectMembers asks each Provider for a value at call time, the error
 * handler first. It passes each value to a static setter that assigns the field directly. Those
 * setters can also be used alone when the values are already at hand.
 */
package cn.garbevel.shmapp.activity.presentation.detail;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitiesDetailFragment_MembersInjector implements MembersInjector<ActivitiesDetailFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public ActivitiesDetailFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  /**
   * Only stores the Providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<ActivitiesDetailFragment> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ActivitiesDetailFragment_MembersInjector(errorHandlerProvider, appDataSourceProvider);
  }

  @Override
  public void injectMembers(ActivitiesDetailFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectErrorHandler(ActivitiesDetailFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppDataSource(ActivitiesDetailFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
