/*
 * Dagger factory for GroupActivityItemBinder. Each get() resolves a Context and an AppDataSource
 * from their providers and passes them to MainInjectionModule.provideGroupActivityItemBinder. The
 * static helper rejects a null result with an explicit message, so callers either receive a binder
 * or an exception.
 */
package cn.garbevel.shmapp.main.injection;

import android.content.Context;

import cn.garbevel.shmapp.main.presentation.group.GroupActivityItemBinder;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideGroupActivityItemBinderFactory implements Factory<GroupActivityItemBinder> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public MainInjectionModule_ProvideGroupActivityItemBinderFactory(
      Provider<Context> contextProvider, Provider<AppDataSource> appDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public GroupActivityItemBinder get() {
    // Both dependencies are fetched fresh on each call, so every get() yields a newly built
    // binder.
    return provideGroupActivityItemBinder(contextProvider.get(), appDataSourceProvider.get());
  }

  public static MainInjectionModule_ProvideGroupActivityItemBinderFactory create(
      Provider<Context> contextProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new MainInjectionModule_ProvideGroupActivityItemBinderFactory(contextProvider, appDataSourceProvider);
  }

  public static GroupActivityItemBinder provideGroupActivityItemBinder(Context context,
      AppDataSource appDataSource) {
    // A null from the module method fails here instead of reaching an injection site.
    return Preconditions.checkNotNull(MainInjectionModule.provideGroupActivityItemBinder(context, appDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
