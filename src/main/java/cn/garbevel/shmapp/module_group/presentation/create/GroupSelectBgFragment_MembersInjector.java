/*
 * Fills a GroupSelectBgFragment's event center, error handler and app data source by direct field
 * assignment. injectMembers fetches one value from each provider per call and passes it to the
 * matching static setter, which can also be called directly.
 */
package cn.garbevel.shmapp.module_group.presentation.create;

import cn.garbevel.shmapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSelectBgFragment_MembersInjector implements MembersInjector<GroupSelectBgFragment> {
    private final Provider<GroupEventCenter> groupEventCenterProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<AppDataSource> appDataSourceProvider;

    /**
     * Only stores the providers; none is queried until injectMembers runs.
     */
    public GroupSelectBgFragment_MembersInjector(Provider<GroupEventCenter> groupEventCenterProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppDataSource> appDataSourceProvider) {
        this.groupEventCenterProvider = groupEventCenterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appDataSourceProvider = appDataSourceProvider;
    }

    public static MembersInjector<GroupSelectBgFragment> create(Provider<GroupEventCenter> groupEventCenterProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<AppDataSource> appDataSourceProvider) {
        return new GroupSelectBgFragment_MembersInjector(groupEventCenterProvider, errorHandlerProvider, appDataSourceProvider);
    }

    @Override
    public void injectMembers(GroupSelectBgFragment instance) {
        // The event center is assigned first, then the error handler, then the app data source; a
        // provider that throws leaves the later fields untouched.
        injectGroupEventCenter(instance, this.groupEventCenterProvider.get());
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectAppDataSource(instance, this.appDataSourceProvider.get());
    }

    /**
     * Each setter writes its argument straight into the field with no null check, so a null
     * argument is stored as null.
     */
    public static void injectGroupEventCenter(GroupSelectBgFragment instance,
            GroupEventCenter groupEventCenter) {
        instance.groupEventCenter = groupEventCenter;
    }

    public static void injectErrorHandler(GroupSelectBgFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectAppDataSource(GroupSelectBgFragment instance,
            AppDataSource appDataSource) {
        instance.appDataSource = appDataSource;
    }
}
