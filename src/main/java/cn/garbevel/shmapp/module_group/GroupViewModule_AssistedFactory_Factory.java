/*
 * Supplies GroupViewModule_AssistedFactory instances, holding providers for the group and app data
 * sources. get() hands the providers themselves, not resolved values, to newInstance(), so the
 * data sources are resolved only when the assisted factory later creates a view model. Each get()
 * returns a new assisted factory.
 */
package cn.garbevel.shmapp.module_group;

import cn.garbevel.shmapp.module_group.data.GroupDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupViewModule_AssistedFactory_Factory implements Factory<GroupViewModule_AssistedFactory> {
  private final Provider<GroupDataSource> groupDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public GroupViewModule_AssistedFactory_Factory(
      Provider<GroupDataSource> groupDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.groupDataSourceProvider = groupDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public GroupViewModule_AssistedFactory get() {
    // The providers are passed unresolved, which defers building the data sources until a view
    // model is actually created.
    return newInstance(groupDataSourceProvider, appDataSourceProvider);
  }

  public static GroupViewModule_AssistedFactory_Factory create(
      Provider<GroupDataSource> groupDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupViewModule_AssistedFactory_Factory(groupDataSourceProvider, appDataSourceProvider);
  }

  public static GroupViewModule_AssistedFactory newInstance(
      Provider<GroupDataSource> groupDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupViewModule_AssistedFactory(groupDataSourceProvider, appDataSourceProvider);
  }
}
