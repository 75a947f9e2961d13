/*
 * Creates an AdminViewModule from an admin data source and an app data source, both held as
 * providers.
 */
package cn.garbevel.shmapp.admin;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AdminViewModule_AssistedFactory implements ViewModelAssistedFactory<AdminViewModule> {
  /**
   * Holds an AdminDataSource provider despite its name.
   */
  private final Provider<AdminDataSource> activityDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  AdminViewModule_AssistedFactory(Provider<AdminDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource) {
    this.activityDataSource = activityDataSource;
    this.appDataSource = appDataSource;
  }

  @Override
  public AdminViewModule create(SavedStateHandle handle) {
    return new AdminViewModule(activityDataSource.get(), appDataSource.get());
  }
}
