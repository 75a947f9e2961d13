/*
 * Sets the accountNavigator field of an InvitationCodeFragment that already exists. injectMembers
 * asks the held provider for an AccountNavigator and hands it to the static
 * injectAccountNavigator, which does the field write. Callers that already hold a navigator can
 * call that method directly.
 */
package cn.garbevel.shmapp.account.presentation.invitation;

import cn.garbevel.shmapp.account.AccountNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitationCodeFragment_MembersInjector implements MembersInjector<InvitationCodeFragment> {
  private final Provider<AccountNavigator> accountNavigatorProvider;
  
  public InvitationCodeFragment_MembersInjector(Provider<AccountNavigator> accountNavigatorProvider) {
    this.accountNavigatorProvider = accountNavigatorProvider;
  }
  
  public static MembersInjector<InvitationCodeFragment> create(
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new InvitationCodeFragment_MembersInjector(accountNavigatorProvider);
  }
  
  @Override
  public void injectMembers(InvitationCodeFragment instance) {
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }
  
  public static void injectAccountNavigator(InvitationCodeFragment instance,
      AccountNavigator accountNavigator) {
    // This is a plain assignment, so the field must be visible within the package.
    instance.accountNavigator = accountNavigator;
  }
}
