/*
 * Dagger factory that turns the AdminRepository binding into an AdminDataSource. get takes a
 * repository from its provider and passes it through
 * AdminInjectionModule.provideActivityDataSource, which returns the same object typed as the
 * interface.
 */
package cn.garbevel.shmapp.admin.injection;

import cn.garbevel.shmapp.admin.data.AdminDataSource;
import cn.garbevel.shmapp.admin.data.AdminRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminInjectionModule_ProvideActivityDataSourceFactory implements Factory<AdminDataSource> {
  private final Provider<AdminRepository> activityRepositoryProvider;

  public AdminInjectionModule_ProvideActivityDataSourceFactory(
      Provider<AdminRepository> activityRepositoryProvider) {
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public AdminDataSource get() {
    return provideActivityDataSource(activityRepositoryProvider.get());
  }

  public static AdminInjectionModule_ProvideActivityDataSourceFactory create(
      Provider<AdminRepository> activityRepositoryProvider) {
    return new AdminInjectionModule_ProvideActivityDataSourceFactory(activityRepositoryProvider);
  }

  public static AdminDataSource provideActivityDataSource(AdminRepository activityRepository) {
    // A null result fails here with a NullPointerException carrying this message, since the
    // provides method is not @Nullable; a non-null repository is returned as is.
    return Preconditions.checkNotNull(AdminInjectionModule.provideActivityDataSource(activityRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
