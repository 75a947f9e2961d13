/*
 * Fills four fields of a GroupCreateFragment by direct assignment: the event center, navigator,
 * error handler and app data source. The constructor and create() take the four providers in that
 * same order. injectMembers pulls one value from each provider per call and hands it to the
 * matching static setter.
 */
package cn.garbevel.shmapp.module_group.presentation.create;

import cn.garbevel.shmapp.module_group.GroupMainNavigator;
import cn.garbevel.shmapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCreateFragment_MembersInjector implements MembersInjector<GroupCreateFragment> {
    private final Provider<GroupEventCenter> groupEventCenterProvider;

    private final Provider<GroupMainNavigator> mNavigatorProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<AppDataSource> appDataSourceProvider;

    /**
     * Only holds the providers; none is queried until injectMembers runs.
     */
    public GroupCreateFragment_MembersInjector(Provider<GroupEventCenter> groupEventCenterProvider, Provider<GroupMainNavigator> mNavigatorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppDataSource> appDataSourceProvider) {
        this.groupEventCenterProvider = groupEventCenterProvider;
        this.mNavigatorProvider = mNavigatorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appDataSourceProvider = appDataSourceProvider;
    }

    public static MembersInjector<GroupCreateFragment> create(Provider<GroupEventCenter> groupEventCenterProvider, Provider<GroupMainNavigator> mNavigatorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppDataSource> appDataSourceProvider) {
        return new GroupCreateFragment_MembersInjector(groupEventCenterProvider, mNavigatorProvider, errorHandlerProvider, appDataSourceProvider);
    }

    @Override
    public void injectMembers(GroupCreateFragment instance) {
        // Each call resolves every provider again, so injecting the same fragment twice replaces
        // all four fields with whatever the providers return now.
        injectGroupEventCenter(instance, this.groupEventCenterProvider.get());
        // If a provider throws here or later, the fields assigned before it keep their new values
        // and the rest keep their old ones.
        injectMNavigator(instance, this.mNavigatorProvider.get());
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectAppDataSource(instance, this.appDataSourceProvider.get());
    }

    public static void injectGroupEventCenter(GroupCreateFragment instance, GroupEventCenter groupEventCenter) {
        instance.groupEventCenter = groupEventCenter;
    }

    /**
     * Stores the navigator as given; a null argument is not rejected.
     */
    public static void injectMNavigator(GroupCreateFragment instance,
            GroupMainNavigator mNavigator) {
        instance.mNavigator = mNavigator;
    }

    public static void injectErrorHandler(GroupCreateFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectAppDataSource(GroupCreateFragment instance,
            AppDataSource appDataSource) {
        instance.appDataSource = appDataSource;
    }
}
