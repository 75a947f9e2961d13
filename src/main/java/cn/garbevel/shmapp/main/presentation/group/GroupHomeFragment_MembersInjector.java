/*
 * Fills seven dependency fields of a GroupHomeFragment from Providers that are held from
 * construction. Callers build an instance through create or the constructor, then pass a fragment
 * to injectMembers, which asks each Provider for a value and hands it to the matching static
 * setter. Each setter writes one field of the fragment directly. The setters are public and
 * static, so a single field can also be set on its own, for example in a test. Whether get returns
 * a shared or a fresh object depends on how each Provider was bound, not on this class.
 */
package cn.garbevel.shmapp.main.presentation.group;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostItemBinder;
import cn.garbevel.shmapp.main.common.PostMapper;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupHomeFragment_MembersInjector implements MembersInjector<GroupHomeFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  /**
   * Yields a MainEventCenter, which is stored in the fragment's groupEventCenter field rather than
   * one named after the type.
   */
  private final Provider<MainEventCenter> groupEventCenterProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<PostItemBinder> postItemBinderProvider;

  private final Provider<GroupActivityItemBinder> activityItemBinderProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public GroupHomeFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider, Provider<PostMapper> postMapperProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<GroupActivityItemBinder> activityItemBinderProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.postMapperProvider = postMapperProvider;
    this.postItemBinderProvider = postItemBinderProvider;
    this.activityItemBinderProvider = activityItemBinderProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  /**
   * Only forwards to the constructor; no Provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<GroupHomeFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider, Provider<PostMapper> postMapperProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<GroupActivityItemBinder> activityItemBinderProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupHomeFragment_MembersInjector(errorHandlerProvider, mNavigatorProvider, groupEventCenterProvider, postMapperProvider, postItemBinderProvider, activityItemBinderProvider, appDataSourceProvider);
  }

  /**
   * Queries the Providers in a fixed order, errorHandler first and appDataSource last, so if one
   * get throws, the fields before it are already written and the later ones stay unset. A second
   * call on the same fragment overwrites all seven fields with new results from get.
   */
  @Override
  public void injectMembers(GroupHomeFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    injectPostItemBinder(instance, postItemBinderProvider.get());
    injectActivityItemBinder(instance, activityItemBinderProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  /**
   * Stores the argument without a null check, so passing null leaves the field null.
   */
  public static void injectErrorHandler(GroupHomeFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMNavigator(GroupHomeFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupEventCenter(GroupHomeFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectPostMapper(GroupHomeFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  public static void injectPostItemBinder(GroupHomeFragment instance,
      PostItemBinder postItemBinder) {
    instance.postItemBinder = postItemBinder;
  }

  public static void injectActivityItemBinder(GroupHomeFragment instance,
      GroupActivityItemBinder activityItemBinder) {
    instance.activityItemBinder = activityItemBinder;
  }

  public static void injectAppDataSource(GroupHomeFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
