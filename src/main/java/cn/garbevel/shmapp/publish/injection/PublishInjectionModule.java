/*
 * Dagger module that supplies three bindings for the publish feature. It reads the screen's
 * arguments from the hosting activity, builds a PublishApi through ServiceFactory, and exposes
 * PublishRepository under its PublishDataSource type.
 */
package cn.garbevel.shmapp.publish.injection;

import android.content.Context;

import cn.garbevel.shmapp.publish.PublishActivity;
import cn.garbevel.shmapp.publish.common.PublishArguments;
import cn.garbevel.shmapp.publish.data.PublishApi;
import cn.garbevel.shmapp.publish.data.PublishDataSource;
import cn.garbevel.shmapp.publish.data.PublishRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Provides;

@dagger.Module
public class PublishInjectionModule {

    @Provides
    static PublishArguments providePublishStorage(Context context){
        // The cast requires the bound Context to be a PublishActivity. Any other Context throws
        // ClassCastException.
        return ((PublishActivity)context).getPublishArguments();
    }

    @Provides
    static PublishApi provideAccountApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(PublishApi.class);
    }

    @Provides
    static PublishDataSource provideAccountDataSource(PublishRepository repository) {
        return repository;
    }
}
