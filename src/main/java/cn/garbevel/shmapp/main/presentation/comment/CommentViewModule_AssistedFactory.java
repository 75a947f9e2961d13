/*
 * Builds CommentViewModule instances for the Hilt view-model factory, which calls create when that
 * view model is requested. The five dependencies arrive as providers and are resolved only inside
 * create. As a result, each new view model gets whatever the providers return at that moment.
 */
package cn.garbevel.shmapp.main.presentation.comment;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CommentViewModule_AssistedFactory implements ViewModelAssistedFactory<CommentViewModule> {
  private final Provider<AppDataSource> appDataSource;

  private final Provider<MainDataSource> mainDataSource;

  private final Provider<PostMapper> postMapper;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MainEventCenter> mainEventCenter;

  /**
   * Package-private constructor that keeps the providers without calling any of them.
   */
  @Inject
  CommentViewModule_AssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<MainDataSource> mainDataSource, Provider<PostMapper> postMapper,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MainEventCenter> mainEventCenter) {
    this.appDataSource = appDataSource;
    this.mainDataSource = mainDataSource;
    this.postMapper = postMapper;
    this.schedulerProvider = schedulerProvider;
    this.mainEventCenter = mainEventCenter;
  }

  @Override
  public CommentViewModule create(SavedStateHandle handle) {
    // The SavedStateHandle argument is not used; the view model receives only the five provider
    // values, passed in this constructor order.
    return new CommentViewModule(appDataSource.get(), mainDataSource.get(), postMapper.get(), schedulerProvider.get(), mainEventCenter.get());
  }
}
