/*
 * Creates FeedViewModule instances when the Hilt view-model factory requests them. It carries a
 * sixth provider for FeedImageCompression beyond the five the comment view-model factory uses.
 * Each create call resolves all six providers and passes the values in constructor order, so every
 * view model gets values fetched at its own creation.
 */
package cn.garbevel.shmapp.main.presentation.feed;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FeedViewModule_AssistedFactory implements ViewModelAssistedFactory<FeedViewModule> {
  private final Provider<AppDataSource> appDataSource;

  private final Provider<MainDataSource> mainDataSource;

  private final Provider<PostMapper> postMapper;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MainEventCenter> mainEventCenter;

  /**
   * Like the other providers, this one is resolved only inside create, once per view model.
   */
  private final Provider<FeedImageCompression> imageCompression;

  @Inject
  FeedViewModule_AssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<MainDataSource> mainDataSource, Provider<PostMapper> postMapper,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenter,
      Provider<FeedImageCompression> imageCompression) {
    this.appDataSource = appDataSource;
    this.mainDataSource = mainDataSource;
    this.postMapper = postMapper;
    this.schedulerProvider = schedulerProvider;
    this.mainEventCenter = mainEventCenter;
    this.imageCompression = imageCompression;
  }

  @Override
  public FeedViewModule create(SavedStateHandle handle) {
    // The handle argument is ignored; the view model receives only the six provider values, in
    // this order.
    return new FeedViewModule(appDataSource.get(), mainDataSource.get(), postMapper.get(), schedulerProvider.get(), mainEventCenter.get(), imageCompression.get());
  }
}
