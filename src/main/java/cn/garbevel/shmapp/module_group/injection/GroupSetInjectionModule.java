/*
 * Declares the group set bindings: a GroupDataSource request is met by the GroupSetRepository
 * itself, and GroupApi is built by the network ServiceFactory.
 */
package cn.garbevel.shmapp.module_group.injection;

import cn.garbevel.shmapp.module_group.data.GroupApi;
import cn.garbevel.shmapp.module_group.data.GroupDataSource;
import cn.garbevel.shmapp.module_group.data.GroupSetRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupSetInjectionModule {

    /* GroupDataSource */

    @Provides
    static GroupDataSource provideActivityDataSource(GroupSetRepository activityRepository) {
        return activityRepository;
    }

    /* GroupApi */

    @Provides
    static GroupApi provideActivityApi(ServiceFactory serviceFactory) {
            return serviceFactory.create(GroupApi.class);
    }

}
