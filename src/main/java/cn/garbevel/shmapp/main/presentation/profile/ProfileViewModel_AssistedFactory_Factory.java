/*
 * Hands out ProfileViewModel_AssistedFactory objects to the dependency graph. It stores five
 * providers at construction. get forwards those same provider objects, unresolved, through
 * newInstance into a new assisted factory. As a result, the data sources, scheduler, mapper and
 * event center are first requested only when that factory creates a ViewModel. create is the
 * static way to build this factory from the five providers.
 */
package cn.garbevel.shmapp.main.presentation.profile;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_AssistedFactory_Factory implements Factory<ProfileViewModel_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDataSource> mainDataSourceProvider;

  /**
   * Unlike the other fields, this one carries no extra Provider suffix, but it is still a Provider
   * wrapping a SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  public ProfileViewModel_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.postMapperProvider = postMapperProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  @Override
  public ProfileViewModel_AssistedFactory get() {
    // Passes the providers themselves rather than their values, so the assisted factory resolves a
    // fresh set on each create call.
    return newInstance(appDataSourceProvider, mainDataSourceProvider, schedulerProvider, postMapperProvider, mainEventCenterProvider);
  }

  public static ProfileViewModel_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new ProfileViewModel_AssistedFactory_Factory(appDataSourceProvider, mainDataSourceProvider, schedulerProvider, postMapperProvider, mainEventCenterProvider);
  }

  /**
   * Public and static, so the assisted factory can be built from any set of providers without a
   * Factory instance. Parameter order mirrors the assisted factory's constructor.
   */
  public static ProfileViewModel_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSource, Provider<MainDataSource> mainDataSource,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapper,
      Provider<MainEventCenter> mainEventCenter) {
    return new ProfileViewModel_AssistedFactory(appDataSource, mainDataSource, schedulerProvider, postMapper, mainEventCenter);
  }
}
