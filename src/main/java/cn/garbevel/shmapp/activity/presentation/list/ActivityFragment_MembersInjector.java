/*
 * Fills the four dependency fields of an ActivityFragment from four providers held since
 * construction. The providers come in through the constructor or the static create method, and are
 * only asked for values when injectMembers runs. The static per-field methods write one field
 * each, so a caller can set a single dependency without building an injector. Each write replaces
 * whatever the field held.
 */
package cn.garbevel.shmapp.activity.presentation.list;

import cn.garbevel.shmapp.activity.ActivityNavigator;
import cn.garbevel.shmapp.activity.data.ActivityEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityFragment_MembersInjector implements MembersInjector<ActivityFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<ActivityEventCenter> activityEventCenterProvider;

  /**
   * Stores the providers without calling them, so building the injector resolves no dependency.
   */
  public ActivityFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityEventCenter> activityEventCenterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.activityEventCenterProvider = activityEventCenterProvider;
  }

  public static MembersInjector<ActivityFragment> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityEventCenter> activityEventCenterProvider) {
    return new ActivityFragment_MembersInjector(errorHandlerProvider, activityNavigatorProvider, appDataSourceProvider, activityEventCenterProvider);
  }

  @Override
  public void injectMembers(ActivityFragment instance) {
    // Fields are filled in a fixed order: error handler, navigator, data source, then event
    // center. Each call asks every provider once, so a second call overwrites all four fields with
    // whatever the providers return then. A null instance fails with NullPointerException on the
    // first field write, after the error handler provider has already been asked for a value.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectActivityNavigator(instance, activityNavigatorProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectActivityEventCenter(instance, activityEventCenterProvider.get());
  }

  /**
   * The target fields are written directly, so they must be reachable from this package.
   */
  public static void injectErrorHandler(ActivityFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectActivityNavigator(ActivityFragment instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  public static void injectAppDataSource(ActivityFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectActivityEventCenter(ActivityFragment instance,
      ActivityEventCenter activityEventCenter) {
    instance.activityEventCenter = activityEventCenter;
  }
}
