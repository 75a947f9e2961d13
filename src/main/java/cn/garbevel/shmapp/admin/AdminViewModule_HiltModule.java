/*
 * Registers the AdminViewModule assisted factory in a string-keyed map of view-model factories.
 */
package cn.garbevel.shmapp.admin;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AdminViewModule_HiltModule {
  /**
   * Lookups must use exactly this string, the fully qualified name of AdminViewModule.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.admin.AdminViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(AdminViewModule_AssistedFactory factory);
}
