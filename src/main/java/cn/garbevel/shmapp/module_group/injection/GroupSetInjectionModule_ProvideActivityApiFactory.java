/*
 * Supplies GroupApi by fetching a ServiceFactory from its provider on each get() and passing it to
 * the module's static provider method, whose result must not be null.
 */
package cn.garbevel.shmapp.module_group.injection;

import cn.garbevel.shmapp.module_group.data.GroupApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSetInjectionModule_ProvideActivityApiFactory implements Factory<GroupApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public GroupSetInjectionModule_ProvideActivityApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public GroupApi get() {
    // Nothing is cached here: every call fetches a ServiceFactory from the provider again and asks
    // it again for a GroupApi.
    return provideActivityApi(serviceFactoryProvider.get());
  }

  public static GroupSetInjectionModule_ProvideActivityApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new GroupSetInjectionModule_ProvideActivityApiFactory(serviceFactoryProvider);
  }

  public static GroupApi provideActivityApi(ServiceFactory serviceFactory) {
    // A null from the module throws NullPointerException with this message instead of reaching a
    // consumer.
    return Preconditions.checkNotNull(
        GroupSetInjectionModule.provideActivityApi(serviceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
