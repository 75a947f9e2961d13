/*
 * Binds the activity feature's network API and its data source. ServiceFactory builds the API from
 * the ActivityApi interface, and the data source is the ActivityRepository itself, returned
 * unchanged.
 */
package cn.garbevel.shmapp.activity.injection;

import cn.garbevel.shmapp.activity.data.ActivityApi;
import cn.garbevel.shmapp.activity.data.ActivityDataSource;
import cn.garbevel.shmapp.activity.data.ActivityRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Provides;

@dagger.Module
public class ActivityInjectionModule {

    @Provides
    static ActivityApi provideActivityApi(final ServiceFactory serviceFactory) {
        return serviceFactory.create(ActivityApi.class);
    }

    @Provides
    static ActivityDataSource provideActivityDataSource(
        final ActivityRepository activityRepository) {
        return activityRepository;
    }
}
