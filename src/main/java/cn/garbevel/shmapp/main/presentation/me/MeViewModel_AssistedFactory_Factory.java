/*
 * Supplies MeViewModel_AssistedFactory objects to the dependency graph. It holds five Providers
 * and hands the Providers themselves, not values taken from them, to each factory it builds. As a
 * result, nothing about AppDataSource, MainDataSource, SchedulerProvider, PostMapper or
 * MainEventCenter is resolved when the factory is made. Resolution happens only later, each time
 * the factory's create builds a MeViewModel. create and newInstance are static entry points, so
 * callers that hold the Providers can build this factory or the assisted factory directly.
 */
package cn.garbevel.shmapp.main.presentation.me;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeViewModel_AssistedFactory_Factory implements Factory<MeViewModel_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDataSource> mainDataSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  public MeViewModel_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.postMapperProvider = postMapperProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  /**
   * Builds a new assisted factory on every call; this class keeps no instance to return a second
   * time.
   */
  @Override
  public MeViewModel_AssistedFactory get() {
    return newInstance(appDataSourceProvider, mainDataSourceProvider, schedulerProvider, postMapperProvider, mainEventCenterProvider);
  }

  public static MeViewModel_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new MeViewModel_AssistedFactory_Factory(appDataSourceProvider, mainDataSourceProvider, schedulerProvider, postMapperProvider, mainEventCenterProvider);
  }

  /**
   * Shared by get and by any caller that wants the assisted factory without first building this
   * class. The argument order matches the MeViewModel_AssistedFactory constructor.
   */
  public static MeViewModel_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new MeViewModel_AssistedFactory(appDataSourceProvider, mainDataSourceProvider, schedulerProvider, postMapperProvider, mainEventCenterProvider);
  }
}
