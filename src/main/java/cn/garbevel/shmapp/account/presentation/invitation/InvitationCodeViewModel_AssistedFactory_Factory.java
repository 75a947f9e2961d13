/*
 * Produces InvitationCodeViewModel_AssistedFactory objects for Dagger. get does not call its
 * provider. It passes the Provider itself to the assisted factory, so no AccountDataSource is
 * obtained until a view model is created.
 */
package cn.garbevel.shmapp.account.presentation.invitation;

import cn.garbevel.shmapp.account.data.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationCodeViewModel_AssistedFactory_Factory implements Factory<InvitationCodeViewModel_AssistedFactory> {
  private final Provider<AccountDataSource> accountDataSourceProvider;
  
  public InvitationCodeViewModel_AssistedFactory_Factory(
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }
  
  @Override
  public InvitationCodeViewModel_AssistedFactory get() {
    // The provider is handed on unresolved, which defers the data source lookup to each create
    // call.
    return newInstance(accountDataSourceProvider);
  }
  
  public static InvitationCodeViewModel_AssistedFactory_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new InvitationCodeViewModel_AssistedFactory_Factory(accountDataSourceProvider);
  }
  
  public static InvitationCodeViewModel_AssistedFactory newInstance(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new InvitationCodeViewModel_AssistedFactory(accountDataSourceProvider);
  }
}
