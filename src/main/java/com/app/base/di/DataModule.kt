package com.app.base.di

import android.content.Context
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.app.AppErrorHandler
import com.app.base.app.ErrorHandler
import com.app.base.data.DataContext
import com.app.base.data.api.configApiProtocol
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.services.ServiceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * The data layer: the HTTP client with the app's API protocol, the Retrofit service factory on the API base
 * URL (DataContext.baseApiUrl: ENVS.kt, or the `shmapp.api.base` system property; `shmapp.amap.base` sends AMap's web
 * service host to a server on this machine), the services, the error
 * handler and the app's user data source.
 */
@Module
@InstallIn(ApplicationComponent::class)
class DataModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        // Timeouts are in seconds: 15 to connect, 20 per read and 20 per write.
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        configApiProtocol(builder)
        // the `shmapp.amap.base` setting sends AMap's web service requests to that base, path and query kept
        System.getProperty(DataContext.AMAP_BASE_PROPERTY)?.trim()?.toHttpUrlOrNull()?.let { base ->
            builder.addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(if (request.url.host != AMAP_WEB_HOST) request else request.newBuilder()
                    .url(request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build())
            }
        }
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideServiceFactory(): ServiceFactory = ServiceFactory(provideOkHttpClient(), DataContext.baseApiUrl())

    @Provides
    @Singleton
    fun provideServiceManager(
        serviceFactory: ServiceFactory,
        schedulerProvider: SchedulerProvider,
        dispatcherProvider: DispatcherProvider
    ): ServiceManager = ServiceManager(serviceFactory, schedulerProvider, dispatcherProvider)

    @Provides
    @Singleton
    fun provideErrorHandler(): ErrorHandler = AppErrorHandler()

    /**
     * One repository for the app, so every reader shares one current user, group and check mode.
     */
    @Provides
    @Singleton
    fun provideUserDataSource(
        @ApplicationContext context: Context,
        serviceFactory: ServiceFactory,
        schedulerProvider: SchedulerProvider,
        storageManager: StorageManager
    ): AppDataSource = AppRepository(context, serviceFactory, schedulerProvider, storageManager)

    private companion object {
        const val CONNECT_TIMEOUT = 15L
        const val READ_TIMEOUT = 20L
        const val WRITE_TIMEOUT = 20L
        const val AMAP_WEB_HOST = "restapi.amap.com"
    }

}
