/*
 * Supplies FeedViewModule_AssistedFactory objects to the dependency graph. It stores six providers
 * and forwards the providers themselves to each new assisted factory, so get resolves no
 * dependency. Resolution happens later, once per view model, inside that factory's create. create
 * builds this class, and newInstance builds an assisted factory from providers without going
 * through get.
 */
package cn.garbevel.shmapp.main.presentation.feed;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedViewModule_AssistedFactory_Factory implements Factory<FeedViewModule_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDataSource> mainDataSourceProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  /**
   * The sixth provider, beyond those shared with the comment view-model path, is what gives feed
   * view models their image compression object.
   */
  private final Provider<FeedImageCompression> imageCompressionProvider;

  /**
   * Keeps the providers unchanged and never calls them.
   */
  public FeedViewModule_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<FeedImageCompression> imageCompressionProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.postMapperProvider = postMapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.imageCompressionProvider = imageCompressionProvider;
  }

  @Override
  public FeedViewModule_AssistedFactory get() {
    // Each get returns a new assisted factory, and nothing is cached between calls.
    return newInstance(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider, imageCompressionProvider);
  }

  /**
   * Static entry point with the providers in constructor order.
   */
  public static FeedViewModule_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<FeedImageCompression> imageCompressionProvider) {
    return new FeedViewModule_AssistedFactory_Factory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider, imageCompressionProvider);
  }

  public static FeedViewModule_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<FeedImageCompression> imageCompressionProvider) {
    // Reaches the assisted factory's package-private constructor, which is possible only because
    // both classes live in the feed package.
    return new FeedViewModule_AssistedFactory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider, imageCompressionProvider);
  }
}
