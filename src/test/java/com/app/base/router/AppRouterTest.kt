package com.app.base.router

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.android.base.concurrent.DefaultDispatcherProvider
import com.android.base.concurrent.DefaultSchedulerProvider
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.app.base.di.AppModule
import com.app.base.di.DataModule
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's Application as the component leaves it: fields set, then AppContext.onCreate starts ARouter. */
class RouterTestApp : AppContext() {
    override fun onCreate() {
        val dataModule = DataModule()
        appRouter = Lazy { AppModule().provideAppRouter() }
        errorHandler = Lazy { dataModule.provideErrorHandler() }
        schedulerProvider = DefaultSchedulerProvider()
        dispatcherProvider = DefaultDispatcherProvider()
        super.onCreate()
    }
}

/** A page with ARouter extras, like the app's routed activities (it injects them in onCreate). */
class RoutedTestActivity : Activity() {
    @JvmField
    var groupType = 2
    @JvmField
    var groupTag: GroupTag? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContext.appRouter().inject(this)
    }
}

/** What arouter-compiler writes for RoutedTestActivity's @Autowired fields. */
class `RoutedTestActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val activity = target as RoutedTestActivity
        activity.groupType = activity.intent.getIntExtra("group_type", activity.groupType)
        activity.groupTag = activity.intent.getParcelableExtra("group_tag_key")
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = RouterTestApp::class)
class AppRouterTest {

    @Test
    fun `navigation starts the routed activity with its extras, and inject fills its fields`() {
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/app_test/group"] = RouteMeta.build(
                RouteType.ACTIVITY, RoutedTestActivity::class.java, "/app_test/group", "app_test", null, -1, Int.MIN_VALUE
            )
        }
        val tag = GroupTag(groupId = "g1", name = "G", type = 5)

        AppContext.appRouter().build("/app_test/group")
            .withInt("group_type", 5)
            .withParcelable("group_tag_key", tag)
            .navigation(RuntimeEnvironment.getApplication())

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RoutedTestActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RoutedTestActivity::class.java, intent).create().get()
        assertEquals(5, activity.groupType)
        assertEquals(tag, activity.groupTag)
    }

}
