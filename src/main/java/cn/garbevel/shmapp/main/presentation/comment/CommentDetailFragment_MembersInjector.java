/*
 * Fills four fields of a CommentDetailFragment from providers: the navigator, post mapper, event
 * center and error handler. The providers are stored at construction and are not called until
 * injectMembers runs. Each injectMembers call then asks each provider for one value and writes it
 * into the fragment through the matching static inject method. The static methods can also be
 * called alone to set a single field without a full injection pass.
 */
package cn.garbevel.shmapp.main.presentation.comment;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailFragment_MembersInjector implements MembersInjector<CommentDetailFragment> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Only stores the providers; no dependency is resolved here, so creating the injector has no
   * side effects on the providers.
   */
  public CommentDetailFragment_MembersInjector(Provider<MainNavigator> mainNavigatorProvider,
      Provider<PostMapper> postMapperProvider, Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.postMapperProvider = postMapperProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static entry point that builds an injector from the four providers, in the same order as the
   * constructor.
   */
  public static MembersInjector<CommentDetailFragment> create(
      Provider<MainNavigator> mainNavigatorProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CommentDetailFragment_MembersInjector(mainNavigatorProvider, postMapperProvider, mainEventCenterProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(CommentDetailFragment instance) {
    // Fields are set in a fixed order, one get per provider. If any get throws, the fields after
    // it are left untouched by this pass.
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field must be visible from this package. A
   * second call overwrites the earlier value.
   */
  public static void injectMainNavigator(CommentDetailFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectPostMapper(CommentDetailFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  public static void injectMainEventCenter(CommentDetailFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectErrorHandler(CommentDetailFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
