/*
 * Supplies ActivityApi by delegating to ActivityInjectionModule.provideActivityApi. get() pulls a
 * ServiceFactory from its Provider and calls the static provideActivityApi. That method invokes
 * the module method and throws a NullPointerException with the message shown if the result is
 * null, so a null never reaches a consumer.
 */
package cn.garbevel.shmapp.activity.injection;

import cn.garbevel.shmapp.activity.data.ActivityApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityInjectionModule_ProvideActivityApiFactory implements Factory<ActivityApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public ActivityInjectionModule_ProvideActivityApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public ActivityApi get() {
    return provideActivityApi(serviceFactoryProvider.get());
  }

  /**
   * Only wraps the Provider; no ServiceFactory is requested until get() runs.
   */
  public static ActivityInjectionModule_ProvideActivityApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new ActivityInjectionModule_ProvideActivityApiFactory(serviceFactoryProvider);
  }

  public static ActivityApi provideActivityApi(ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(ActivityInjectionModule.provideActivityApi(serviceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
