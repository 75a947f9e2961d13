/*
 * Wires the data layer of the activity and admin screens to a StubServer that starts at
 * construction, so each instance has its own server. The admin repository and its two view models
 * live as long as the env, while activityViewModel builds a new repository and view model on every
 * call. login saves a stub user as the app's current user. latest idles the main looper before
 * reading a LiveData. publish chains the admin idea list and the publish view model to create one
 * activity, asserting it succeeded.
 */
package cn.garbevel.shmapp.activity

import com.android.base.concurrent.SyncSchedulers
import android.os.Looper
import androidx.lifecycle.LiveData
import cn.garbevel.shmapp.activity.data.ActivityApi
import cn.garbevel.shmapp.activity.data.ActivityRepository
import cn.garbevel.shmapp.admin.AdminViewModule
import cn.garbevel.shmapp.admin.data.AdminApi
import cn.garbevel.shmapp.admin.data.AdminRepository
import cn.garbevel.shmapp.admin.data.PostIdeaRequest
import cn.garbevel.shmapp.admin.presentation.publish.PublishViewModule
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The activity and admin view models over their real repositories, against a fresh stub server. */
class ActivityTestEnv {
    private val context = RuntimeEnvironment.getApplication()
    val server = StubServer()
    /**
     * start() gives the base URL the service factory is built on, so it must run before the
     * factory.
     */
    private val base = server.start()
    private val schedulers = SyncSchedulers
    private val factory = ServiceFactory(OkHttpClient(), base)
    val storage = StorageManager(context)
    val app = AppRepository(context, factory, schedulers, storage)
    private val admin = AdminRepository(factory.create(AdminApi::class.java), storage, schedulers)

    /**
     * A new repository on every call, over the same API factory and storage, so what it caches in
     * storage is seen by the next one.
     */
    fun newActivityRepository() = ActivityRepository(factory.create(ActivityApi::class.java), storage, schedulers)

    /** A fresh list / detail view model, as each screen gets its own. */
    fun activityViewModel() = ActivityViewModule(newActivityRepository(), app)

    val adminViewModel = AdminViewModule(admin, app)
    val publishViewModel = PublishViewModule(admin, app)

    /**
     * The two users and the group come from the server's seeded data by nick and code; first
     * throws if any is missing.
     */
    val painter = server.backend.users.values.first { it.nick == "小画家" }
    val blue = server.backend.users.values.first { it.nick == "阿蓝" }
    val group = server.backend.groups.values.first { it.code == "DRAW01" }

    /**
     * Copies id, mid, nick and token into the app's User and saves it; any other User fields keep
     * their defaults.
     */
    fun login(u: stubs.server.User) = app.saveUser(User(id = u.id, mid = u.mid, nick = u.nick, token = u.token))

    fun <T> latest(data: LiveData<T>): T? {
        // Runs whatever is queued on the main looper, so values posted to the main thread have
        // landed before value is read.
        shadowOf(Looper.getMainLooper()).idle()
        return data.value
    }

    /** Publishes (as the logged-in owner) an activity of the idea at [ideaIndex] of the first idea page. */
    fun publish(ideaIndex: Int, start: Long, end: Long) {
        // Loads the first page of six ideas (last id 0); ideaIndex must be below that page's size.
        adminViewModel.getIdeaList(6, 0)
        val idea = latest(adminViewModel.ideaList)!!.infos!![ideaIndex]
        // The request always names the painter as owner, whoever is logged in.
        publishViewModel.postIdea(PostIdeaRequest(painter.id, group.id, idea.originalId, start, end))
        assertTrue(latest(publishViewModel.postState)!!.isSuccess)
    }

    companion object {
        const val DAY = 86_400_000L
    }
}
