package com.app.base

import android.app.Application
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.app.ErrorHandler
import com.app.base.data.DataContext
import com.app.base.data.addEnvironmentValues
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.debug.Debug
import com.app.base.debug.initXLog
import com.app.base.router.RouteTables
import com.app.base.router.AppRouter
import com.blankj.utilcode.util.Utils
import dagger.Lazy
import javax.inject.Inject
import timber.log.Timber

/**
 * The app's Application base: holds what the app component injects (AppContext_MembersInjector sets the
 * fields before onCreate) and gives it to code that cannot be injected, through the static accessors.
 * onCreate registers the environments of ENVS.kt (and the WeChat app id of them), starts logging and ARouter
 * (route tables first).
 */
abstract class AppContext : Application() {

    @Inject
    lateinit var appDataSource: Lazy<AppDataSource>

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    @Inject
    lateinit var serviceFactory: Lazy<ServiceFactory>

    @Inject
    lateinit var appRouter: Lazy<AppRouter>

    @Inject
    lateinit var storageManager: Lazy<StorageManager>

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        addEnvironmentValues()
        WeChatManager.init(DataContext.weChatAppId())
        initLog()
        initRouter()
    }

    private fun initLog() {
        // each start opens the appender on its own log folder
        initXLog(this, Debug.isOpenLog())
        if (Timber.treeCount() > 0) {
            // started before in this process (a second application instance): the trees are planted
            return
        }
        Timber.plant(object : Timber.Tree() {
            override fun isLoggable(tag: String?, priority: Int) = Debug.isOpenLog() || priority >= Log.INFO

            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                com.app.base.debug.log(priority, tag, message, t)
            }
        })
        if (Debug.isOpenLog()) {
            Timber.plant(Timber.DebugTree())
        }
    }

    private fun initRouter() {
        if (Debug.isOpenDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        // as ARouter's register plugin does: the route tables are known before init, which then finds the
        // interceptor and autowired services in them
        RouteTables.register()
        ARouter.init(this)
    }

    companion object {

        private lateinit var instance: AppContext

        @JvmStatic
        fun get(): AppContext = instance

        @JvmStatic
        fun appDataSource(): AppDataSource = instance.appDataSource.get()

        @JvmStatic
        fun errorHandler(): ErrorHandler = instance.errorHandler.get()

        @JvmStatic
        fun serviceFactory(): ServiceFactory = instance.serviceFactory.get()

        @JvmStatic
        fun appRouter(): AppRouter = instance.appRouter.get()

        @JvmStatic
        fun storageManager(): StorageManager = instance.storageManager.get()

        @JvmStatic
        fun schedulerProvider(): SchedulerProvider = instance.schedulerProvider

        @JvmStatic
        fun dispatcherProvider(): DispatcherProvider = instance.dispatcherProvider

        /** The current user, or null while no AppContext with a data source is running (e.g. plain JVM use). */
        internal fun userOrNull(): User? =
            if (::instance.isInitialized && instance.isDataReady()) instance.appDataSource.get().user() else null

    }

    private fun isDataReady() = this::appDataSource.isInitialized

}
