/*
 * Fills a GroupApplyMyFragment's error handler and group event center by assigning its fields
 * directly, so those fields must be visible from this package; injectMembers reads each provider
 * once and delegates to the static setters.
 */
package cn.garbevel.shmapp.module_group.presentation.apply;

import cn.garbevel.shmapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupApplyMyFragment_MembersInjector implements MembersInjector<GroupApplyMyFragment> {
    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<GroupEventCenter> groupEventCenterProvider;

    public GroupApplyMyFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider, Provider<GroupEventCenter> groupEventCenterProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.groupEventCenterProvider = groupEventCenterProvider;
    }

    public static MembersInjector<GroupApplyMyFragment> create(Provider<ErrorHandler> errorHandlerProvider, Provider<GroupEventCenter> groupEventCenterProvider) {
        return new GroupApplyMyFragment_MembersInjector(errorHandlerProvider, groupEventCenterProvider);
    }

    @Override
    public void injectMembers(GroupApplyMyFragment instance) {
        // The error handler is assigned first, then the event center; if a provider throws, the
        // fields after it stay unset.
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectGroupEventCenter(instance, this.groupEventCenterProvider.get());
    }

    /**
     * The static setters can be called on their own, for example in tests, and store the value as
     * given without a null check.
     */
    public static void injectErrorHandler(GroupApplyMyFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectGroupEventCenter(GroupApplyMyFragment instance, GroupEventCenter groupEventCenter) {
        instance.groupEventCenter = groupEventCenter;
    }
}
