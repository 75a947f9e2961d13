/*
 * Wraps AccountInjectionModule.provideAccountApi as a Dagger Factory. get obtains a ServiceFactory
 * from the stored provider and passes it to the static provideAccountApi, which calls the module
 * method and rejects a null result.
 */
package cn.garbevel.shmapp.account.injection;

import cn.garbevel.shmapp.account.data.AccountApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInjectionModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public AccountInjectionModule_ProvideAccountApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(serviceFactoryProvider.get());
  }

  public static AccountInjectionModule_ProvideAccountApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new AccountInjectionModule_ProvideAccountApiFactory(serviceFactoryProvider);
  }

  public static AccountApi provideAccountApi(ServiceFactory serviceFactory) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(AccountInjectionModule.provideAccountApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
