package cn.garbevel.shmapp.main.presentation.me

import com.android.base.concurrent.SyncSchedulers
import com.android.base.concurrent.SyncDispatchers
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostTextBuilder
import cn.garbevel.shmapp.main.data.MainApi
import cn.garbevel.shmapp.main.data.MainRepository
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.router.AppRouter
import com.app.base.services.ServiceManager
import com.google.gson.Gson
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.Req
import stubs.server.StubServer

/** The me / profile / settings data layer as the app graph builds it, synchronous, on a fresh stub server. */
class MeTestEnv : AutoCloseable {
    val context: Context = RuntimeEnvironment.getApplication()
    val server = StubServer()
    private val factory = ServiceFactory(OkHttpClient(), server.start())
    val schedulers = SyncSchedulers
    val dispatchers = SyncDispatchers
    private val storage = StorageManager(context)
    val app = AppRepository(context, factory, schedulers, storage)
    val events = MainEventCenter()
    val main = MainRepository(factory.create(MainApi::class.java), storage, schedulers, ServiceManager(factory, schedulers, dispatchers), app)

    /** The post mapper; its navigator (used by clicks on the text only) needs an activity. */
    fun mapper() = PostMapper(PostTextBuilder(context, events,
        MainNavigator(Robolectric.buildActivity(AppCompatActivity::class.java).get(), AppRouter(), app)))

    val painter = server.backend.users.values.first { it.nick == "小画家" }
    val blue = server.backend.users.values.first { it.nick == "阿蓝" }

    fun login(u: stubs.server.User) = app.saveUser(User(id = u.id, mid = u.mid, nick = u.nick, token = u.token))

    /** Publishes a post of [u] into the seed group, as the publish page does. */
    fun publish(u: stubs.server.User, text: String) {
        val b = server.backend
        val body = mapOf("UserId" to u.id, "GroupId" to b.groups.values.first { it.code == "DRAW01" }.id, "Text" to text,
            "Images" to listOf(mapOf("Id" to b.posts.values.first().imgs.first().res, "Width" to 640, "Height" to 480)))
        b.routes.getValue("comics/v1/post/add2group")(Req(Gson().toJsonTree(body).asJsonObject))
    }

    override fun close() = server.stop()
}
