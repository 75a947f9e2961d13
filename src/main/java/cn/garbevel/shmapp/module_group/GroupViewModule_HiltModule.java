/*
 * Adds GroupViewModule's assisted factory to a string-keyed map of ViewModel factories.
 */
package cn.garbevel.shmapp.module_group;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GroupViewModule_HiltModule {
  /**
   * The key is GroupViewModule's fully qualified class name, so a lookup under that name finds
   * this factory.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.module_group.GroupViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(GroupViewModule_AssistedFactory factory);
}
