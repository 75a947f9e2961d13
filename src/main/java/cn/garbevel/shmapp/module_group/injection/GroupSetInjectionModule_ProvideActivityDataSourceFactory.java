/*
 * Supplies GroupDataSource by taking a GroupSetRepository from its provider and handing it to the
 * module method, which returns that same object; a null result is rejected.
 */
package cn.garbevel.shmapp.module_group.injection;

import cn.garbevel.shmapp.module_group.data.GroupDataSource;
import cn.garbevel.shmapp.module_group.data.GroupSetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSetInjectionModule_ProvideActivityDataSourceFactory
    implements Factory<GroupDataSource> {
  private final Provider<GroupSetRepository> activityRepositoryProvider;

  public GroupSetInjectionModule_ProvideActivityDataSourceFactory(
      Provider<GroupSetRepository> activityRepositoryProvider) {
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GroupDataSource get() {
    // The provider is queried on every call, so whether callers share one repository depends on
    // how that provider is scoped.
    return provideActivityDataSource(activityRepositoryProvider.get());
  }

  public static GroupSetInjectionModule_ProvideActivityDataSourceFactory create(
      Provider<GroupSetRepository> activityRepositoryProvider) {
    return new GroupSetInjectionModule_ProvideActivityDataSourceFactory(
        activityRepositoryProvider);
  }

  public static GroupDataSource provideActivityDataSource(
      GroupSetRepository activityRepository) {
    // Throws NullPointerException with the message below if the module returns null, for example
    // when it is given a null repository.
    return Preconditions.checkNotNull(
        GroupSetInjectionModule.provideActivityDataSource(activityRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
