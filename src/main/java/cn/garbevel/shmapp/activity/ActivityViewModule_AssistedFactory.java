/*
 * Creates ActivityViewModule instances for the ViewModel factory map. It holds Providers rather
 * than values, so each create call draws both data sources at that moment.
 */
package cn.garbevel.shmapp.activity;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.activity.data.ActivityDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ActivityViewModule_AssistedFactory implements ViewModelAssistedFactory<ActivityViewModule> {
  private final Provider<ActivityDataSource> activityDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  ActivityViewModule_AssistedFactory(Provider<ActivityDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource) {
    this.activityDataSource = activityDataSource;
    this.appDataSource = appDataSource;
  }

  /**
   * The SavedStateHandle is accepted to fit ViewModelAssistedFactory but is never passed on; the
   * view model receives only the two data sources.
   */
  @Override
  public ActivityViewModule create(SavedStateHandle handle) {
    return new ActivityViewModule(activityDataSource.get(), appDataSource.get());
  }
}
