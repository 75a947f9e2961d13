/*
 * Lets the Hilt ViewModel machinery create LoginViewModel objects. Each create call takes an
 * AccountDataSource from the injected provider.
 */
package cn.garbevel.shmapp.account.presentation.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.account.data.AccountDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  private final Provider<AccountDataSource> accountDataSource;
  
  @Inject
  LoginViewModel_AssistedFactory(Provider<AccountDataSource> accountDataSource) {
    this.accountDataSource = accountDataSource;
  }
  
  @Override
  public LoginViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored because LoginViewModel's constructor takes only the data
    // source.
    return new LoginViewModel(accountDataSource.get());
  }
}
