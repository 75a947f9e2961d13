package cn.garbevel.shmapp.module_group

import com.android.base.concurrent.SyncSchedulers
import com.android.base.concurrent.SyncDispatchers
import android.os.Looper
import cn.garbevel.shmapp.module_group.data.GroupApi
import cn.garbevel.shmapp.module_group.data.GroupSetRepository
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.services.ServiceManager
import com.blankj.utilcode.util.Utils
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The group module's data side on the stub server, as the app graph builds it: the real GroupSetRepository and
 * AppRepository over Retrofit, with the Rx work run in place.
 */
class GroupTestEnv {
    val server = StubServer()
    private val base = server.start()
    /**
     * Utils is initialised before anything built here can use it.
     */
    private val context = RuntimeEnvironment.getApplication().also { Utils.init(it) }
    /**
     * Rx work runs in place, but LiveData postValue and toasts still wait for idleMain().
     */
    private val schedulers = SyncSchedulers
    private val dispatchers = SyncDispatchers
    private val serviceFactory = ServiceFactory(OkHttpClient(), base)
    val storageManager = StorageManager(context)
    val appDataSource = AppRepository(context, serviceFactory, schedulers, storageManager)
    val repository = GroupSetRepository(serviceFactory.create(GroupApi::class.java), storageManager, schedulers,
        ServiceManager(serviceFactory, schedulers, dispatchers), appDataSource)

    /** Signs in as the seeded user with this nick name; answers the stub's user. */
    fun login(nick: String): stubs.server.User {
        // first() throws if no seeded user has this nick.
        val u = server.backend.users.values.first { it.nick == nick }
        // Only id, mid, nick and token are saved; other user fields keep their defaults.
        appDataSource.saveUser(User(id = u.id, mid = u.mid, nick = u.nick, token = u.token))
        return u
    }

    fun group(code: String) = server.backend.groups.values.first { it.code == code }

    fun newViewModel() = GroupViewModule(repository, appDataSource)

    fun stop() = server.stop()
}

/** Runs what was posted to the main thread (LiveData postValue, toasts). */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
