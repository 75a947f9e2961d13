/*
 * Hilt module for the application component: the router, the scheduler provider and the dispatcher
 * provider are @Singleton, so one instance of each serves the whole app.
 */
package com.app.base.di

import com.android.base.concurrent.DefaultDispatcherProvider
import com.android.base.concurrent.DefaultSchedulerProvider
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.android.base.imageloader.ImageLoader
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.router.AppRouter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import javax.inject.Singleton

/**
 * App-wide services: the router, the Rx schedulers and coroutine dispatchers, the image loader.
 */
@Module
@InstallIn(ApplicationComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideAppRouter(): AppRouter = AppRouter()

    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = DefaultSchedulerProvider()

    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()

    /**
     * No scope here: each injection asks ImageLoaderFactory again, and whatever instance it
     * returns is used as is.
     */
    @Provides
    fun provideImageLoader(): ImageLoader = ImageLoaderFactory.getImageLoader()

}
