/*
 * Builds AMapLocationUtil objects from an Application and a DispatcherProvider, each taken from
 * its own provider. create wraps the two providers in a factory; get resolves both and forwards
 * them to newInstance, which simply calls the constructor. Each get therefore produces a separate
 * AMapLocationUtil.
 */
package cn.garbevel.shmapp.publish.common;

import android.app.Application;

import com.android.base.concurrent.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AMapLocationUtil_Factory implements Factory<AMapLocationUtil> {
  private final Provider<Application> applicationProvider;

  // Holds a provider of DispatcherProvider; the field name repeats the type name, not a provider
  // of providers.
  private final Provider<DispatcherProvider> dispatcherProvider;

  public AMapLocationUtil_Factory(Provider<Application> applicationProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AMapLocationUtil get() {
    // Both providers are queried on every call, before construction begins.
    return newInstance(applicationProvider.get(), dispatcherProvider.get());
  }

  public static AMapLocationUtil_Factory create(Provider<Application> applicationProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AMapLocationUtil_Factory(applicationProvider, dispatcherProvider);
  }

  public static AMapLocationUtil newInstance(Application application,
      DispatcherProvider dispatcherProvider) {
    return new AMapLocationUtil(application, dispatcherProvider);
  }
}
