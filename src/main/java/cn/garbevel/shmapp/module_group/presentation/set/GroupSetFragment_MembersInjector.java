/*
 * Sets three fields on a GroupSetFragment (errorHandler, groupEventCenter and mNavigator) from
 * providers stored when the injector is built. create and the constructor take the providers in
 * the same order the fields are injected. injectMembers pulls one value from each provider per
 * call and hands it to the matching static setter, so every fragment passed in gets its own
 * provider lookups. The static setters assign one field each and can be called without building an
 * injector.
 */
package cn.garbevel.shmapp.module_group.presentation.set;

import cn.garbevel.shmapp.module_group.GroupMainNavigator;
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
public final class GroupSetFragment_MembersInjector implements MembersInjector<GroupSetFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  public GroupSetFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<GroupSetFragment> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<GroupMainNavigator> mNavigatorProvider) {
    return new GroupSetFragment_MembersInjector(errorHandlerProvider, groupEventCenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(GroupSetFragment instance) {
    // Assignments run top to bottom; a provider that throws stops the later fields from being set.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectErrorHandler(GroupSetFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectGroupEventCenter(GroupSetFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  // The method name keeps the field's m prefix, giving injectMNavigator.
  public static void injectMNavigator(GroupSetFragment instance, GroupMainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
