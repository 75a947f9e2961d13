package cn.garbevel.shmapp.main

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostTextBuilder
import cn.garbevel.shmapp.main.data.MainApi
import cn.garbevel.shmapp.main.data.MainRepository
import cn.garbevel.shmapp.main.presentation.feed.FeedImageCompression
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule
import com.android.base.concurrent.SyncDispatchers
import com.android.base.concurrent.SyncSchedulers
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.router.AppRouter
import com.app.base.services.ServiceManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Req
import stubs.server.StubServer

/** The main screens' data layer as the app graph builds it, synchronous, on a fresh stub server. */
class MainTestEnv : AutoCloseable {
    val context: Context = RuntimeEnvironment.getApplication()
    val server = StubServer()
    /**
     * The stub server is started here, and the address it returns is what the service factory
     * calls.
     */
    private val factory = ServiceFactory(OkHttpClient(), server.start())
    /**
     * The synchronous schedulers and dispatchers run all work on the calling thread, so results
     * are there when a call returns.
     */
    val schedulers = SyncSchedulers
    val dispatchers = SyncDispatchers
    val storage = StorageManager(context)
    val app = AppRepository(context, factory, schedulers, storage)
    val events = MainEventCenter()
    private val services = ServiceManager(factory, schedulers, dispatchers)
    val main = MainRepository(factory.create(MainApi::class.java), storage, schedulers, services, app)

    /** The post mapper; its navigator (used by clicks on the text only) needs an activity. */
    fun mapper() = PostMapper(PostTextBuilder(context, events,
        MainNavigator(Robolectric.buildActivity(AppCompatActivity::class.java).get(), AppRouter(), app)))

    fun feedViewModel() = FeedViewModule(app, main, mapper(), schedulers, events, FeedImageCompression(services, storage, dispatchers))

    /** The value a view model's LiveData holds once the main looper has run. */
    fun <T> latest(data: LiveData<T>): T? {
        // The main looper is drained first, so values posted to the LiveData have arrived.
        shadowOf(Looper.getMainLooper()).idle()
        return data.value
    }

    val painter = server.backend.users.values.first { it.nick == "小画家" }
    val blue = server.backend.users.values.first { it.nick == "阿蓝" }

    /**
     * Only id, mid, nick and token are copied into the saved user.
     */
    fun login(u: stubs.server.User) = app.saveUser(User(id = u.id, mid = u.mid, nick = u.nick, token = u.token))

    /** Publishes a post of [u] into the seed group, as the publish page does. */
    fun publish(u: stubs.server.User, text: String) {
        val b = server.backend
        // The seed group is the one coded DRAW01. The image reuses the first seed post's first
        // image, at 640×480.
        val body = mapOf("UserId" to u.id, "GroupId" to b.groups.values.first { it.code == "DRAW01" }.id, "Text" to text,
            "Images" to listOf(mapOf("Id" to b.posts.values.first().imgs.first().res, "Width" to 640, "Height" to 480)))
        // The route handler is called directly, without HTTP, as the server would call it on a
        // request.
        b.routes.getValue("comics/v1/post/add2group")(Req(Gson().toJsonTree(body).asJsonObject))
    }

    override fun close() = server.stop()
}
