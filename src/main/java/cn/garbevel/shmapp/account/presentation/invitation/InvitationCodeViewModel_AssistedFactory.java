/*
 * Lets the Hilt ViewModel machinery build InvitationCodeViewModel objects. Each create call
 * fetches a data source from the injected provider.
 */
package cn.garbevel.shmapp.account.presentation.invitation;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.account.data.AccountDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class InvitationCodeViewModel_AssistedFactory implements ViewModelAssistedFactory<InvitationCodeViewModel> {
  private final Provider<AccountDataSource> accountDataSource;
  
  @Inject
  InvitationCodeViewModel_AssistedFactory(Provider<AccountDataSource> accountDataSource) {
    this.accountDataSource = accountDataSource;
  }
  
  @Override
  public InvitationCodeViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on, because the view model takes only the data source.
    return new InvitationCodeViewModel(accountDataSource.get());
  }
}
