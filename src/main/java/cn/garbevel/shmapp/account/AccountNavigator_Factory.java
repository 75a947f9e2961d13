/*
 * Builds AccountNavigator objects for Dagger from a Context and an AppRouter. create only stores
 * the two providers and resolves nothing. Each get call pulls one value from each provider and
 * passes them to newInstance, which alone calls the constructor.
 */
package cn.garbevel.shmapp.account;

import android.content.Context;

import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountNavigator_Factory implements Factory<AccountNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  public AccountNavigator_Factory(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public AccountNavigator get() {
    // The providers are read in constructor argument order, context first, then router.
    return newInstance(contextProvider.get(), appRouterProvider.get());
  }

  public static AccountNavigator_Factory create(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    return new AccountNavigator_Factory(contextProvider, appRouterProvider);
  }

  public static AccountNavigator newInstance(Context context, AppRouter appRouter) {
    return new AccountNavigator(context, appRouter);
  }
}
