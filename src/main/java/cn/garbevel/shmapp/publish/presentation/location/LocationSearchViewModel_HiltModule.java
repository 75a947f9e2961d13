/*
 * Registers LocationSearchViewModel_AssistedFactory in a map of ViewModel factories, keyed by the
 * view model's fully qualified class name.
 */
package cn.garbevel.shmapp.publish.presentation.location;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LocationSearchViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.publish.presentation.location.LocationSearchViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LocationSearchViewModel_AssistedFactory factory);
}
