/*
 * Fills a GroupEditDesFragment's groupEventCenter and errorHandler fields from two providers held
 * since construction. A caller builds the injector with create or the constructor, then calls
 * injectMembers once per fragment. Each call asks both providers again, so whether fragments share
 * instances depends on how those providers are bound. The static inject methods each write one
 * field directly and can be used without an injector instance.
 */
package cn.garbevel.shmapp.module_group.presentation.set;

import cn.garbevel.shmapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupEditDesFragment_MembersInjector implements MembersInjector<GroupEditDesFragment> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public GroupEditDesFragment_MembersInjector(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<GroupEditDesFragment> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new GroupEditDesFragment_MembersInjector(groupEventCenterProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(GroupEditDesFragment instance) {
    // Fields are set in this order; if the first provider throws, errorHandler stays unset.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectGroupEventCenter(GroupEditDesFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectErrorHandler(GroupEditDesFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
