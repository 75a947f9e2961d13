/*
 * Dagger factory that satisfies MainDataSource requests by fetching a MainRepository from its
 * provider and passing it through MainInjectionModule.provideMainDataSource. The static helper
 * null-checks the result, so a null repository fails here with an explicit message.
 */
package cn.garbevel.shmapp.main.injection;

import cn.garbevel.shmapp.main.data.MainDataSource;
import cn.garbevel.shmapp.main.data.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideMainDataSourceFactory implements Factory<MainDataSource> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public MainInjectionModule_ProvideMainDataSourceFactory(
      Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public MainDataSource get() {
    // Whether callers share one repository depends on the MainRepository provider, not on this
    // factory.
    return provideMainDataSource(mainRepositoryProvider.get());
  }

  public static MainInjectionModule_ProvideMainDataSourceFactory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new MainInjectionModule_ProvideMainDataSourceFactory(mainRepositoryProvider);
  }

  public static MainDataSource provideMainDataSource(MainRepository repository) {
    return Preconditions.checkNotNull(MainInjectionModule.provideMainDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
