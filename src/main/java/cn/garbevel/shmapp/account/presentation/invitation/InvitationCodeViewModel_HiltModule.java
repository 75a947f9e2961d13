/*
 * Adds the invitation view model's assisted factory to a Dagger map of ViewModel factories.
 */
package cn.garbevel.shmapp.account.presentation.invitation;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface InvitationCodeViewModel_HiltModule {
  /**
   * The map key is the view model's fully qualified class name, so lookups must use that exact
   * string.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(InvitationCodeViewModel_AssistedFactory factory);
}
