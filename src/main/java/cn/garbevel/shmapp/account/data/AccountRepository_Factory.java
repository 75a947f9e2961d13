/*
 * Supplies AccountRepository objects to Dagger by combining an AccountApi, an AndroidKit and an
 * AppDataSource. The three providers are stored when the factory is built but called only inside
 * get, so creating the factory builds no dependency. newInstance is the one place the constructor
 * is called, and it can be used directly when the values are already at hand.
 */
package cn.garbevel.shmapp.account.data;

import com.app.base.app.AndroidKit;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AndroidKit> androidKitProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AccountRepository_Factory(Provider<AccountApi> accountApiProvider,
      Provider<AndroidKit> androidKitProvider, Provider<AppDataSource> appDataSourceProvider) {
    this.accountApiProvider = accountApiProvider;
    this.androidKitProvider = androidKitProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AccountRepository get() {
    // Each get asks all three providers again; whether that yields new objects depends on how
    // those bindings are scoped.
    return newInstance(accountApiProvider.get(), androidKitProvider.get(), appDataSourceProvider.get());
  }

  public static AccountRepository_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<AndroidKit> androidKitProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new AccountRepository_Factory(accountApiProvider, androidKitProvider, appDataSourceProvider);
  }

  public static AccountRepository newInstance(AccountApi accountApi, AndroidKit androidKit,
      AppDataSource appDataSource) {
    return new AccountRepository(accountApi, androidKit, appDataSource);
  }
}
