/*
 * Creates ProfileViewModel instances for the ViewModel factory lookup. The five dependency
 * providers are kept from construction. Each create call asks every one of them for a value and
 * passes the values by position to the ViewModel constructor.
 */
package cn.garbevel.shmapp.main.presentation.profile;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ProfileViewModel_AssistedFactory implements ViewModelAssistedFactory<ProfileViewModel> {
  /**
   * Fields hold providers, not values, so nothing is resolved until create runs.
   */
  private final Provider<AppDataSource> appDataSource;

  private final Provider<MainDataSource> mainDataSource;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostMapper> postMapper;

  private final Provider<MainEventCenter> mainEventCenter;

  @Inject
  ProfileViewModel_AssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<MainDataSource> mainDataSource, Provider<SchedulerProvider> schedulerProvider,
      Provider<PostMapper> postMapper, Provider<MainEventCenter> mainEventCenter) {
    this.appDataSource = appDataSource;
    this.mainDataSource = mainDataSource;
    this.schedulerProvider = schedulerProvider;
    this.postMapper = postMapper;
    this.mainEventCenter = mainEventCenter;
  }

  @Override
  public ProfileViewModel create(SavedStateHandle handle) {
    // Argument order matches the constructor's parameters: app data, main data, schedulers, post
    // mapper, event center. The SavedStateHandle is not used.
    return new ProfileViewModel(appDataSource.get(), mainDataSource.get(), schedulerProvider.get(), postMapper.get(), mainEventCenter.get());
  }
}
