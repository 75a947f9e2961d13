/*
 * Dagger factory for AdminApi. On each get it takes a ServiceFactory from its provider and hands
 * it to AdminInjectionModule.provideActivityApi through the static wrapper below.
 */
package cn.garbevel.shmapp.admin.injection;

import cn.garbevel.shmapp.admin.data.AdminApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminInjectionModule_ProvideActivityApiFactory implements Factory<AdminApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public AdminInjectionModule_ProvideActivityApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public AdminApi get() {
    return provideActivityApi(serviceFactoryProvider.get());
  }

  public static AdminInjectionModule_ProvideActivityApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new AdminInjectionModule_ProvideActivityApiFactory(serviceFactoryProvider);
  }

  public static AdminApi provideActivityApi(ServiceFactory serviceFactory) {
    // Because the provides method is not marked @Nullable, a null result throws a
    // NullPointerException here with this message instead of reaching later injections.
    return Preconditions.checkNotNull(AdminInjectionModule.provideActivityApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
