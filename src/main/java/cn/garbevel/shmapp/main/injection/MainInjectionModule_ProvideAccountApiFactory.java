/*
 * Dagger factory that produces MainApi. On each get() it pulls a ServiceFactory from its provider
 * and passes it to MainInjectionModule.provideAccountApi. The static helper wraps that call in a
 * null check, so a null result fails at once with an explicit message instead of entering the
 * graph.
 */
package cn.garbevel.shmapp.main.injection;

import cn.garbevel.shmapp.main.data.MainApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideAccountApiFactory implements Factory<MainApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public MainInjectionModule_ProvideAccountApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public MainApi get() {
    // Resolves the ServiceFactory on every call; nothing is cached here.
    return provideAccountApi(serviceFactoryProvider.get());
  }

  public static MainInjectionModule_ProvideAccountApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new MainInjectionModule_ProvideAccountApiFactory(serviceFactoryProvider);
  }

  public static MainApi provideAccountApi(ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(MainInjectionModule.provideAccountApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
