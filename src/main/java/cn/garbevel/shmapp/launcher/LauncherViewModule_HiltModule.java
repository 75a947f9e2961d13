/*
 * Contributes LauncherViewModule_AssistedFactory to a string-keyed map of view model factories.
 * The key is the fully qualified LauncherViewModule class name, so a lookup by that name finds
 * this factory.
 */
package cn.garbevel.shmapp.launcher;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface LauncherViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.launcher.LauncherViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(LauncherViewModule_AssistedFactory factory);
}
