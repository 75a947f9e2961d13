/*
 * Dagger factory that assembles a PostItemBinder from four dependencies: Context, AppDataSource,
 * StorageManager and MainNavigator. Each get() resolves all four from their providers and passes
 * them, in that order, to MainInjectionModule.providePostItemBinder, which also builds the
 * binder's PostOperator. The static helper null-checks the result, so a null binder fails
 * immediately with an explicit message.
 */
package cn.garbevel.shmapp.main.injection;

import android.content.Context;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.PostItemBinder;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvidePostItemBinderFactory implements Factory<PostItemBinder> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  public MainInjectionModule_ProvidePostItemBinderFactory(Provider<Context> contextProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public PostItemBinder get() {
    // All four providers are queried on every call, so each get() produces a new binder with a new
    // PostOperator; the argument order must match the module method's parameters.
    return providePostItemBinder(contextProvider.get(), appDataSourceProvider.get(), storageManagerProvider.get(), mainNavigatorProvider.get());
  }

  public static MainInjectionModule_ProvidePostItemBinderFactory create(
      Provider<Context> contextProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new MainInjectionModule_ProvidePostItemBinderFactory(contextProvider, appDataSourceProvider, storageManagerProvider, mainNavigatorProvider);
  }

  public static PostItemBinder providePostItemBinder(Context context, AppDataSource appDataSource,
      StorageManager storageManager, MainNavigator mainNavigator) {
    // The static form also lets other code build a binder without a factory instance while keeping
    // the same null check.
    return Preconditions.checkNotNull(MainInjectionModule.providePostItemBinder(context, appDataSource, storageManager, mainNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
