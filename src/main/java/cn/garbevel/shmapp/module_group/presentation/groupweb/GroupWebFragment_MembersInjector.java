/*
 * Fills a GroupWebFragment's error handler, navigator, event center and app data source by
 * assigning them straight to its fields. The providers are kept in constructor order and queried
 * only inside injectMembers, once each per call. Each value goes through a static setter that can
 * also be used on its own.
 */
package cn.garbevel.shmapp.module_group.presentation.groupweb;

import cn.garbevel.shmapp.module_group.GroupMainNavigator;
import cn.garbevel.shmapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupWebFragment_MembersInjector implements MembersInjector<GroupWebFragment> {
    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<GroupMainNavigator> mNavigatorProvider;

    private final Provider<GroupEventCenter> groupEventCenterProvider;

    private final Provider<AppDataSource> appDataSourceProvider;

    /**
     * Stores the four providers without resolving them, so building this injector creates none of
     * the dependencies.
     */
    public GroupWebFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider, Provider<GroupMainNavigator> mNavigatorProvider, Provider<GroupEventCenter> groupEventCenterProvider, Provider<AppDataSource> appDataSourceProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.mNavigatorProvider = mNavigatorProvider;
        this.groupEventCenterProvider = groupEventCenterProvider;
        this.appDataSourceProvider = appDataSourceProvider;
    }

    public static MembersInjector<GroupWebFragment> create(Provider<ErrorHandler> errorHandlerProvider, Provider<GroupMainNavigator> mNavigatorProvider, Provider<GroupEventCenter> groupEventCenterProvider, Provider<AppDataSource> appDataSourceProvider) {
        return new GroupWebFragment_MembersInjector(errorHandlerProvider, mNavigatorProvider, groupEventCenterProvider, appDataSourceProvider);
    }

    @Override
    public void injectMembers(GroupWebFragment instance) {
        // The error handler is assigned first, then the navigator, event center and app data
        // source; if one provider throws, the fields before it are already set and those after it
        // are not.
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectMNavigator(instance, this.mNavigatorProvider.get());
        injectGroupEventCenter(instance, this.groupEventCenterProvider.get());
        // Calling injectMembers again on the same fragment overwrites all four fields with the
        // providers' current values.
        injectAppDataSource(instance, this.appDataSourceProvider.get());
    }

    public static void injectErrorHandler(GroupWebFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * Writes the argument as given; null is not rejected.
     */
    public static void injectMNavigator(GroupWebFragment instance,
            GroupMainNavigator mNavigator) {
        instance.mNavigator = mNavigator;
    }

    public static void injectGroupEventCenter(GroupWebFragment instance,
            GroupEventCenter groupEventCenter) {
        instance.groupEventCenter = groupEventCenter;
    }

    public static void injectAppDataSource(GroupWebFragment instance,
            AppDataSource appDataSource) {
        instance.appDataSource = appDataSource;
    }
}
