/*
 * Produces MainNavigator objects from three providers. get resolves a Context, an AppRouter and an
 * AppDataSource, then passes them in that order to newInstance, which calls the MainNavigator
 * constructor. create only bundles the providers into a factory, and nothing is resolved until get
 * runs. Each get builds a new navigator.
 */
package cn.garbevel.shmapp.main;

import android.content.Context;

import com.app.base.data.app.AppDataSource;
import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainNavigator_Factory implements Factory<MainNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public MainNavigator_Factory(
      Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public MainNavigator get() {
    // The three values are passed by position, so their order must stay in step with newInstance's
    // parameter list: context, router, data source.
    return newInstance(contextProvider.get(), appRouterProvider.get(), appDataSourceProvider.get());
  }

  public static MainNavigator_Factory create(
      Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new MainNavigator_Factory(contextProvider, appRouterProvider, appDataSourceProvider);
  }

  public static MainNavigator newInstance(
      Context context, AppRouter appRouter, AppDataSource appDataSource) {
    return new MainNavigator(context, appRouter, appDataSource);
  }
}
