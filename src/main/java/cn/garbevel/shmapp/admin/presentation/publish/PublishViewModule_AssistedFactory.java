/*
 * Creates PublishViewModule instances when the ViewModel machinery asks through
 * ViewModelAssistedFactory. The factory keeps providers rather than values, so each create call
 * fetches an AdminDataSource and an AppDataSource and passes them to the view model constructor.
 */
package cn.garbevel.shmapp.admin.presentation.publish;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PublishViewModule_AssistedFactory implements ViewModelAssistedFactory<PublishViewModule> {
  private final Provider<AdminDataSource> activityDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  PublishViewModule_AssistedFactory(Provider<AdminDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource) {
    this.activityDataSource = activityDataSource;
    this.appDataSource = appDataSource;
  }

  @Override
  public PublishViewModule create(SavedStateHandle handle) {
    // The SavedStateHandle argument is not passed on, so the view model receives only the two data
    // sources.
    return new PublishViewModule(activityDataSource.get(), appDataSource.get());
  }
}
