/*
 * Registers MessageViewModel_AssistedFactory in a multibound map of ViewModel factories. Its
 * string key equals MessageViewModel's fully qualified name, so a lookup by that name yields this
 * factory.
 */
package cn.garbevel.shmapp.main.presentation.message;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface MessageViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.main.presentation.message.MessageViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MessageViewModel_AssistedFactory factory);
}
