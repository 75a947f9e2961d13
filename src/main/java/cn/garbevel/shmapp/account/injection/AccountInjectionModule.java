/*
 * Dagger module that says how to obtain the account API and which object serves as the
 * AccountDataSource.
 */
package cn.garbevel.shmapp.account.injection;

import cn.garbevel.shmapp.account.data.AccountApi;
import cn.garbevel.shmapp.account.data.AccountDataSource;
import cn.garbevel.shmapp.account.data.AccountRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Provides;

@dagger.Module
public class AccountInjectionModule {
  @Provides
  static AccountApi provideAccountApi(ServiceFactory serviceFactory) {
    // The ServiceFactory creates the AccountApi instance from its class object.
    return serviceFactory.create(AccountApi.class);
  }

  @Provides
  static AccountDataSource provideAccountDataSource(AccountRepository accountRepository) {
    // The repository is returned unchanged, so AccountDataSource requests receive it.
    return accountRepository;
  }
}
