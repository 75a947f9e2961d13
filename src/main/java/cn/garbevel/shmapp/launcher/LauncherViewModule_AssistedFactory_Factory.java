/*
 * Dagger factory that yields LauncherViewModule_AssistedFactory instances. create wraps a provider
 * of AppDataSource. Each get hands that same provider, not a resolved value, to newInstance, which
 * constructs a new assisted factory.
 */
package cn.garbevel.shmapp.launcher;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherViewModule_AssistedFactory_Factory implements Factory<LauncherViewModule_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public LauncherViewModule_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public LauncherViewModule_AssistedFactory get() {
    // Passes the provider itself, so the AppDataSource is resolved later inside the assisted
    // factory's create, not here.
    return newInstance(appDataSourceProvider);
  }

  public static LauncherViewModule_AssistedFactory_Factory create(Provider<AppDataSource> appDataSourceProvider) {
    return new LauncherViewModule_AssistedFactory_Factory(appDataSourceProvider);
  }

  public static LauncherViewModule_AssistedFactory newInstance(Provider<AppDataSource> appDataSourceProvider) {
    return new LauncherViewModule_AssistedFactory(appDataSourceProvider);
  }
}
