/*
 * Fills the data source and navigator fields of an AdminActivity from two stored providers. create
 * and the constructor only store the providers. Each injectMembers call asks both providers once
 * and writes the fields in order.
 */
package cn.garbevel.shmapp.admin;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdminActivity_MembersInjector implements MembersInjector<AdminActivity> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<AdminNavigator> adminNavigatorProvider;

  public AdminActivity_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<AdminNavigator> adminNavigatorProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.adminNavigatorProvider = adminNavigatorProvider;
  }

  public static MembersInjector<AdminActivity> create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<AdminNavigator> adminNavigatorProvider) {
    return new AdminActivity_MembersInjector(appDataSourceProvider, adminNavigatorProvider);
  }

  @Override
  public void injectMembers(AdminActivity instance) {
    // The data source is written before the navigator; a null instance throws NullPointerException
    // at the first write.
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectAdminNavigator(instance, adminNavigatorProvider.get());
  }

  /**
   * Writes one field directly, replacing any earlier value; the field must be reachable from this
   * package.
   */
  public static void injectAppDataSource(AdminActivity instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectAdminNavigator(AdminActivity instance, AdminNavigator adminNavigator) {
    instance.adminNavigator = adminNavigator;
  }
}
