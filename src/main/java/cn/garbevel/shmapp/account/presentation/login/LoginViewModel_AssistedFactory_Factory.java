/*
 * Produces LoginViewModel_AssistedFactory objects for Dagger. get passes its Provider on without
 * calling it. The assisted factory therefore resolves an AccountDataSource only when a
 * LoginViewModel is created.
 */
package cn.garbevel.shmapp.account.presentation.login;

import cn.garbevel.shmapp.account.data.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<AccountDataSource> accountDataSourceProvider;
  
  public LoginViewModel_AssistedFactory_Factory(
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }
  
  @Override
  public LoginViewModel_AssistedFactory get() {
    // Handing over the provider instead of its value defers each data source lookup to create.
    return newInstance(accountDataSourceProvider);
  }
  
  public static LoginViewModel_AssistedFactory_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new LoginViewModel_AssistedFactory_Factory(accountDataSourceProvider);
  }
  
  public static LoginViewModel_AssistedFactory newInstance(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new LoginViewModel_AssistedFactory(accountDataSourceProvider);
  }
}
