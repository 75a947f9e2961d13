/*
 * Binds LoginViewModel's assisted factory into Dagger's map of ViewModel factories.
 */
package cn.garbevel.shmapp.account.presentation.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface LoginViewModel_HiltModule {
  /**
   * The entry is keyed by LoginViewModel's fully qualified class name, so lookups must use that
   * string.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.account.presentation.login.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoginViewModel_AssistedFactory factory);
}
