/*
 * Sets the appDataSource field of a FeedBackWebFragment from one Provider. injectMembers asks the
 * Provider for a value on every call and writes it through injectAppDataSource. That setter can
 * also be called directly with any AppDataSource, including null.
 */
package cn.garbevel.shmapp.main.presentation.me;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackWebFragment_MembersInjector implements MembersInjector<FeedBackWebFragment> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public FeedBackWebFragment_MembersInjector(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<FeedBackWebFragment> create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new FeedBackWebFragment_MembersInjector(appDataSourceProvider);
  }

  @Override
  public void injectMembers(FeedBackWebFragment instance) {
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectAppDataSource(FeedBackWebFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
