/*
 * Fills an ActivitiesActivity's app data source and navigator fields from two Providers held since
 * construction. injectMembers asks each Provider for a value at call time, the data source first
 * and then the navigator. It hands each value to a static setter that writes the field directly.
 * Those setters can also be called alone when the values are already at hand, without going
 * through the Providers.
 */
package cn.garbevel.shmapp.activity;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitiesActivity_MembersInjector implements MembersInjector<ActivitiesActivity> {
  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * Supplies the value stored in the activity's adminNavigator field, which is typed as
   * ActivityNavigator.
   */
  private final Provider<ActivityNavigator> adminNavigatorProvider;

  public ActivitiesActivity_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityNavigator> adminNavigatorProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.adminNavigatorProvider = adminNavigatorProvider;
  }

  /**
   * Only stores the two Providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<ActivitiesActivity> create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<ActivityNavigator> adminNavigatorProvider) {
    return new ActivitiesActivity_MembersInjector(appDataSourceProvider, adminNavigatorProvider);
  }

  @Override
  public void injectMembers(ActivitiesActivity instance) {
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectAdminNavigator(instance, adminNavigatorProvider.get());
  }

  public static void injectAppDataSource(ActivitiesActivity instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectAdminNavigator(ActivitiesActivity instance,
      ActivityNavigator adminNavigator) {
    instance.adminNavigator = adminNavigator;
  }
}
