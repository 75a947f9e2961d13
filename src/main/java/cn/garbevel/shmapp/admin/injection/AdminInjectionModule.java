/*
 * Dagger module for the admin feature: it builds AdminApi through ServiceFactory.create and
 * exposes the injected AdminRepository, unchanged, as the AdminDataSource interface.
 */
package cn.garbevel.shmapp.admin.injection;

import cn.garbevel.shmapp.admin.data.AdminApi;
import cn.garbevel.shmapp.admin.data.AdminDataSource;
import cn.garbevel.shmapp.admin.data.AdminRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Provides;

@dagger.Module
public class AdminInjectionModule {
    @Provides
    static AdminApi provideActivityApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(AdminApi.class);
    }

    @Provides
    static AdminDataSource provideActivityDataSource(AdminRepository adminRepository) {
        return adminRepository;
    }
}
