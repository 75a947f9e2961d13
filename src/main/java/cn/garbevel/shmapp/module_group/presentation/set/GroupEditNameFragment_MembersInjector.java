/*
 * Writes a GroupEditNameFragment's groupEventCenter and errorHandler fields using two providers
 * captured at construction. After create returns an injector, injectMembers is called per fragment
 * and requests a value from each provider on every call, so sharing between fragments rests on the
 * provider bindings. The two static methods assign a single field each and need no injector, so
 * callers holding ready values can use them directly.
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
public final class GroupEditNameFragment_MembersInjector implements MembersInjector<GroupEditNameFragment> {
  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public GroupEditNameFragment_MembersInjector(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<GroupEditNameFragment> create(
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new GroupEditNameFragment_MembersInjector(groupEventCenterProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(GroupEditNameFragment instance) {
    // Order matters on failure: a throwing groupEventCenter provider leaves errorHandler
    // unassigned.
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectGroupEventCenter(GroupEditNameFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectErrorHandler(GroupEditNameFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
