/*
 * Fills the appDataSource and eventCenter fields of a PublishActivityFragment. injectMembers draws
 * one value from each provider and assigns them through the static setters, data source first. The
 * setters write the fragment's fields directly, so those fields must be visible from this package.
 */
package cn.garbevel.shmapp.admin.presentation.publish;

import cn.garbevel.shmapp.admin.data.AdminEventCenter;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishActivityFragment_MembersInjector implements MembersInjector<PublishActivityFragment> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<AdminEventCenter> eventCenterProvider;

  public PublishActivityFragment_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<AdminEventCenter> eventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.eventCenterProvider = eventCenterProvider;
  }

  /**
   * create only stores the providers, so neither is queried until injectMembers runs.
   */
  public static MembersInjector<PublishActivityFragment> create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<AdminEventCenter> eventCenterProvider) {
    return new PublishActivityFragment_MembersInjector(appDataSourceProvider, eventCenterProvider);
  }

  @Override
  public void injectMembers(PublishActivityFragment instance) {
    // No null check is made here, so whatever a provider returns is stored in the field as is.
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectEventCenter(instance, eventCenterProvider.get());
  }

  public static void injectAppDataSource(PublishActivityFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectEventCenter(PublishActivityFragment instance,
      AdminEventCenter eventCenter) {
    instance.eventCenter = eventCenter;
  }
}
