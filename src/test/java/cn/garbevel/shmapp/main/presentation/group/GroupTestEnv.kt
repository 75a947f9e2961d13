package cn.garbevel.shmapp.main.presentation.group

import com.android.base.concurrent.SyncSchedulers
import com.android.base.concurrent.SyncDispatchers
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostTextBuilder
import cn.garbevel.shmapp.main.data.MainApi
import cn.garbevel.shmapp.main.data.MainRepository
import cn.garbevel.shmapp.main.presentation.feed.FeedImageCompression
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.router.AppRouter
import com.app.base.services.ServiceManager
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The group screens' view model (FeedViewModule) over the real MainRepository, against a fresh stub server. */
class GroupTestEnv {
    private val context = RuntimeEnvironment.getApplication()
    val server = StubServer()
    private val base = server.start()
    private val schedulers = SyncSchedulers
    private val dispatchers = SyncDispatchers
    private val factory = ServiceFactory(OkHttpClient(), base)
    private val storage = StorageManager(context)
    private val app = AppRepository(context, factory, schedulers, storage)
    private val events = MainEventCenter()
    private val services = ServiceManager(factory, schedulers, dispatchers)
    // MainNavigator works on the host activity.
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.create().get()
    val viewModel = FeedViewModule(
        app,
        MainRepository(factory.create(MainApi::class.java), storage, schedulers, services, app),
        PostMapper(PostTextBuilder(context, events, MainNavigator(host, AppRouter(), app))),
        schedulers, events, FeedImageCompression(services, storage, dispatchers)
    )
    val painter = server.backend.users.values.first { it.nick == "小画家" }

    fun login(u: stubs.server.User) = app.saveUser(User(id = u.id, mid = u.mid, nick = u.nick, token = u.token))

    fun <T> latest(data: LiveData<T>): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return data.value
    }
}
