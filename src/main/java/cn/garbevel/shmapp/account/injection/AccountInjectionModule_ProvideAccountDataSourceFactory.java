/*
 * Exposes AccountInjectionModule.provideAccountDataSource as a Dagger Factory for
 * AccountDataSource. Each get asks the stored provider for an AccountRepository, hands it to the
 * module method and returns the result as the data source. The repository itself comes from its
 * own provider, so this class adds only the type binding and a null check.
 */
package cn.garbevel.shmapp.account.injection;

import cn.garbevel.shmapp.account.data.AccountDataSource;
import cn.garbevel.shmapp.account.data.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInjectionModule_ProvideAccountDataSourceFactory implements Factory<AccountDataSource> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountInjectionModule_ProvideAccountDataSourceFactory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountDataSource get() {
    return provideAccountDataSource(accountRepositoryProvider.get());
  }

  public static AccountInjectionModule_ProvideAccountDataSourceFactory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountInjectionModule_ProvideAccountDataSourceFactory(accountRepositoryProvider);
  }

  public static AccountDataSource provideAccountDataSource(AccountRepository accountRepository) {
    // A null from the module method ends in a NullPointerException that carries this message.
    return Preconditions.checkNotNull(AccountInjectionModule.provideAccountDataSource(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
