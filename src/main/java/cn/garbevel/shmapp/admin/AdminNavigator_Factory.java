/*
 * Builds an AdminNavigator from a Context and an AppRouter. get resolves both providers on every
 * call and passes the values to newInstance. No instance is kept, so each get call constructs a
 * new navigator.
 */
package cn.garbevel.shmapp.admin;

import android.content.Context;

import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminNavigator_Factory implements Factory<AdminNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  public AdminNavigator_Factory(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public AdminNavigator get() {
    return newInstance(contextProvider.get(), appRouterProvider.get());
  }

  public static AdminNavigator_Factory create(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    return new AdminNavigator_Factory(contextProvider, appRouterProvider);
  }

  /**
   * Lets callers that already hold a context and router build a navigator without any provider.
   */
  public static AdminNavigator newInstance(Context context, AppRouter appRouter) {
    return new AdminNavigator(context, appRouter);
  }
}
