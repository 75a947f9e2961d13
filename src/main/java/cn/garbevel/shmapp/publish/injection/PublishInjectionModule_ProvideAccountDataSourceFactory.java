/*
 * Adapts PublishInjectionModule.provideAccountDataSource to Dagger's Factory, so requests for
 * PublishDataSource are served by a PublishRepository. get() obtains the repository from the
 * stored provider and passes it through the static helper, which calls the module and null-checks
 * the result.
 */
package cn.garbevel.shmapp.publish.injection;

import cn.garbevel.shmapp.publish.data.PublishDataSource;
import cn.garbevel.shmapp.publish.data.PublishRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishInjectionModule_ProvideAccountDataSourceFactory implements Factory<PublishDataSource> {
  private final Provider<PublishRepository> publishRepositoryProvider;

  public PublishInjectionModule_ProvideAccountDataSourceFactory(
      Provider<PublishRepository> publishRepositoryProvider) {
    this.publishRepositoryProvider = publishRepositoryProvider;
  }

  @Override
  public PublishDataSource get() {
    // The repository provider is asked again on each call. The same instance comes back only if
    // that provider caches it.
    return provideAccountDataSource(publishRepositoryProvider.get());
  }

  public static PublishInjectionModule_ProvideAccountDataSourceFactory create(
      Provider<PublishRepository> publishRepositoryProvider) {
    return new PublishInjectionModule_ProvideAccountDataSourceFactory(publishRepositoryProvider);
  }

  public static PublishDataSource provideAccountDataSource(PublishRepository publishRepository) {
    return Preconditions.checkNotNull(PublishInjectionModule.provideAccountDataSource(publishRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
