/*
 * Supplies CommentViewModule_AssistedFactory objects to the dependency graph. It keeps the five
 * providers it is built with and hands the providers themselves, not their values, to each new
 * assisted factory. So nothing is resolved when get runs; resolution waits until that assisted
 * factory's create is called. create builds this factory, and newInstance builds an assisted
 * factory straight from providers.
 */
package cn.garbevel.shmapp.main.presentation.comment;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentViewModule_AssistedFactory_Factory implements Factory<CommentViewModule_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDataSource> mainDataSourceProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  /**
   * Stores the providers unchanged; they are forwarded later, never called here.
   */
  public CommentViewModule_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.postMapperProvider = postMapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  @Override
  public CommentViewModule_AssistedFactory get() {
    // Every get builds a new assisted factory, and this class caches nothing between calls.
    return newInstance(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }

  /**
   * Static entry point taking the providers in the same order as the constructor.
   */
  public static CommentViewModule_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new CommentViewModule_AssistedFactory_Factory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }

  public static CommentViewModule_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    // This call works only because the assisted factory's constructor is package-private and both
    // classes share this package.
    return new CommentViewModule_AssistedFactory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }
}
