/*
 * Registers PublishViewModule_AssistedFactory in a Dagger map of ViewModel factories under the
 * view model's fully qualified class name, so a lookup by that name returns this factory.
 */
package cn.garbevel.shmapp.admin.presentation.publish;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PublishViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.admin.presentation.publish.PublishViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(PublishViewModule_AssistedFactory factory);
}
