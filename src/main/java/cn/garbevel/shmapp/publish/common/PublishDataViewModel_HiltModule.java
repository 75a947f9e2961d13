/*
 * Adds PublishDataViewModel_AssistedFactory to a multibound map of view model factories, keyed by
 * the string cn.garbevel.shmapp.publish.common.PublishDataViewModel.
 */
package cn.garbevel.shmapp.publish.common;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PublishDataViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.publish.common.PublishDataViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
    PublishDataViewModel_AssistedFactory factory);
}
