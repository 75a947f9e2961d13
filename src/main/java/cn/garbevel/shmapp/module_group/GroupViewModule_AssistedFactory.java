/*
 * Creates GroupViewModule instances for the ViewModel factory lookup, taking its two data sources
 * from injected providers.
 */
package cn.garbevel.shmapp.module_group;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.module_group.data.GroupDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GroupViewModule_AssistedFactory implements ViewModelAssistedFactory<GroupViewModule> {
  private final Provider<GroupDataSource> groupDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  GroupViewModule_AssistedFactory(Provider<GroupDataSource> groupDataSource,
      Provider<AppDataSource> appDataSource) {
    this.groupDataSource = groupDataSource;
    this.appDataSource = appDataSource;
  }

  @Override
  public GroupViewModule create(SavedStateHandle handle) {
    return new GroupViewModule(groupDataSource.get(), appDataSource.get());
  }
}
