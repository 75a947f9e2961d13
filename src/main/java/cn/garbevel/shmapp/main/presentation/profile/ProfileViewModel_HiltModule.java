/*
 * Registers ProfileViewModel_AssistedFactory in a multibound map of ViewModel factories. Its
 * string key equals ProfileViewModel's fully qualified name, so a lookup by that name yields this
 * factory.
 */
package cn.garbevel.shmapp.main.presentation.profile;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface ProfileViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.main.presentation.profile.ProfileViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(ProfileViewModel_AssistedFactory factory);
}
