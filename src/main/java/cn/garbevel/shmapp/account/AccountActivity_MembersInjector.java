/*
 * Fills the appDataSource field of an AccountActivity that was built elsewhere. Each injectMembers
 * call asks the held provider for an AppDataSource and passes it to the static
 * injectAppDataSource.
 */
package cn.garbevel.shmapp.account;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public AccountActivity_MembersInjector(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<AccountActivity> create(Provider<AppDataSource> appDataSourceProvider) {
    return new AccountActivity_MembersInjector(appDataSourceProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectAppDataSource(AccountActivity instance, AppDataSource appDataSource) {
    // This is a direct field write, so the field cannot be private in AccountActivity, and no null
    // check is made.
    instance.appDataSource = appDataSource;
  }
}
