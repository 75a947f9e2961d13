/*
 * Adapts PublishInjectionModule.provideAccountApi to Dagger's Factory interface. get() pulls a
 * ServiceFactory from the stored provider and hands it to the static provideAccountApi, which
 * calls the module and rejects a null result.
 */
package cn.garbevel.shmapp.publish.injection;

import cn.garbevel.shmapp.publish.data.PublishApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishInjectionModule_ProvideAccountApiFactory implements Factory<PublishApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public PublishInjectionModule_ProvideAccountApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public PublishApi get() {
    return provideAccountApi(serviceFactoryProvider.get());
  }

  public static PublishInjectionModule_ProvideAccountApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new PublishInjectionModule_ProvideAccountApiFactory(serviceFactoryProvider);
  }

  public static PublishApi provideAccountApi(ServiceFactory serviceFactory) {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(PublishInjectionModule.provideAccountApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
