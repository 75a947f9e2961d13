/*
 * Sets the accountNavigator field of an existing LoginFragment. injectMembers takes an
 * AccountNavigator from the stored provider on each call and lets the static
 * injectAccountNavigator assign it, so both paths share one write.
 */
package cn.garbevel.shmapp.account.presentation.login;

import cn.garbevel.shmapp.account.AccountNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AccountNavigator> accountNavigatorProvider;
  
  public LoginFragment_MembersInjector(Provider<AccountNavigator> accountNavigatorProvider) {
    this.accountNavigatorProvider = accountNavigatorProvider;
  }
  
  public static MembersInjector<LoginFragment> create(
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new LoginFragment_MembersInjector(accountNavigatorProvider);
  }
  
  @Override
  public void injectMembers(LoginFragment instance) {
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }
  
  public static void injectAccountNavigator(LoginFragment instance,
      AccountNavigator accountNavigator) {
    // This is a plain assignment, so the field must be visible within the package.
    instance.accountNavigator = accountNavigator;
  }
}
