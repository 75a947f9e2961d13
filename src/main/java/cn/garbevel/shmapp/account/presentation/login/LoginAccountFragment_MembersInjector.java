/*
 * Sets the accountNavigator field of a LoginAccountFragment that was built elsewhere.
 * injectMembers resolves one AccountNavigator from the held provider per call and delegates the
 * write to the static injectAccountNavigator. That method can also be used on its own when a
 * navigator is already at hand.
 */
package cn.garbevel.shmapp.account.presentation.login;

import cn.garbevel.shmapp.account.AccountNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAccountFragment_MembersInjector implements MembersInjector<LoginAccountFragment> {
  private final Provider<AccountNavigator> accountNavigatorProvider;
  
  public LoginAccountFragment_MembersInjector(
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.accountNavigatorProvider = accountNavigatorProvider;
  }
  
  public static MembersInjector<LoginAccountFragment> create(
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new LoginAccountFragment_MembersInjector(accountNavigatorProvider);
  }
  
  @Override
  public void injectMembers(LoginAccountFragment instance) {
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }
  
  public static void injectAccountNavigator(LoginAccountFragment instance,
      AccountNavigator accountNavigator) {
    // A direct field write with no null check, so the field cannot be private in
    // LoginAccountFragment.
    instance.accountNavigator = accountNavigator;
  }
}
