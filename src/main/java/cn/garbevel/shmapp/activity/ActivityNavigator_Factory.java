/*
 * Builds ActivityNavigator objects from a Context and an AppRouter. On every call, get() pulls one
 * value from each Provider and passes them to newInstance, which calls the constructor. create
 * only wraps the two Providers. newInstance can build a navigator directly when both values are
 * already at hand.
 */
package cn.garbevel.shmapp.activity;

import android.content.Context;

import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityNavigator_Factory implements Factory<ActivityNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  public ActivityNavigator_Factory(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public ActivityNavigator get() {
    return newInstance(contextProvider.get(), appRouterProvider.get());
  }

  public static ActivityNavigator_Factory create(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    return new ActivityNavigator_Factory(contextProvider, appRouterProvider);
  }

  public static ActivityNavigator newInstance(Context context, AppRouter appRouter) {
    return new ActivityNavigator(context, appRouter);
  }
}
