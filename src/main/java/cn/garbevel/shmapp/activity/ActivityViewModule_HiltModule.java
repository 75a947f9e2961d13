/*
 * Registers ActivityViewModule_AssistedFactory in a multibound map of ViewModel factories. Its key
 * is the view model's fully qualified class name, written as a string.
 */
package cn.garbevel.shmapp.activity;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ActivityViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.activity.ActivityViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(ActivityViewModule_AssistedFactory factory);
}
