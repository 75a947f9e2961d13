/*
 * Injects six fields of a FeedFragment: navigator, event center, error handler, post mapper, and
 * the item binders for posts and groups. The constructor only stores providers. injectMembers then
 * calls get once on each provider and hands the result to the matching static setter, which
 * assigns the field directly. The setters are public and static, so one field can be set without
 * running the whole injector.
 */
package cn.garbevel.shmapp.main.presentation.feed;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostItemBinder;
import cn.garbevel.shmapp.main.common.PostMapper;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<PostItemBinder> postItemBinderProvider;

  /**
   * GroupItemBinder is not imported, so it resolves from this feed package, while PostItemBinder
   * comes from the common package.
   */
  private final Provider<GroupItemBinder> groupItemBinderProvider;

  /**
   * Keeps all six providers without resolving any; values are fetched only during injectMembers.
   */
  public FeedFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<PostMapper> postMapperProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<GroupItemBinder> groupItemBinderProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.postMapperProvider = postMapperProvider;
    this.postItemBinderProvider = postItemBinderProvider;
    this.groupItemBinderProvider = groupItemBinderProvider;
  }

  /**
   * Static entry point taking the six providers in constructor order.
   */
  public static MembersInjector<FeedFragment> create(Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<PostMapper> postMapperProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<GroupItemBinder> groupItemBinderProvider) {
    return new FeedFragment_MembersInjector(mainNavigatorProvider, mainEventCenterProvider, errorHandlerProvider, postMapperProvider, postItemBinderProvider, groupItemBinderProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // The order is fixed, from the navigator first to the group binder last. A get that throws
    // stops the pass and leaves the later fields as they were.
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    injectPostItemBinder(instance, postItemBinderProvider.get());
    injectGroupItemBinder(instance, groupItemBinderProvider.get());
  }

  /**
   * Plain assignment, so calling injectMembers twice replaces all six fields with fresh provider
   * values.
   */
  public static void injectMainNavigator(FeedFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(FeedFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectErrorHandler(FeedFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPostMapper(FeedFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  /**
   * Both binder setters write straight to fields, which must be visible from this package.
   */
  public static void injectPostItemBinder(FeedFragment instance, PostItemBinder postItemBinder) {
    instance.postItemBinder = postItemBinder;
  }

  public static void injectGroupItemBinder(FeedFragment instance,
      GroupItemBinder groupItemBinder) {
    instance.groupItemBinder = groupItemBinder;
  }
}
