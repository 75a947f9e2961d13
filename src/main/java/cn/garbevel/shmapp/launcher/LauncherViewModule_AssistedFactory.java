/*
 * Builds a LauncherViewModule on each create call. The AppDataSource is fetched from the held
 * provider at that moment, not when this factory is constructed.
 */
package cn.garbevel.shmapp.launcher;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LauncherViewModule_AssistedFactory implements ViewModelAssistedFactory<LauncherViewModule> {
  /**
   * Kept as a Provider so the data source is resolved lazily, once for each view model that create
   * builds.
   */
  private final Provider<AppDataSource> appDataSource;

  @Inject
  LauncherViewModule_AssistedFactory(Provider<AppDataSource> appDataSource) {
    this.appDataSource = appDataSource;
  }

  @Override
  public LauncherViewModule create(SavedStateHandle handle) {
    return new LauncherViewModule(appDataSource.get());
  }
}
