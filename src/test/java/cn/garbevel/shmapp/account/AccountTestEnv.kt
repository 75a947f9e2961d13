package cn.garbevel.shmapp.account

import com.android.base.concurrent.SyncSchedulers
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import cn.garbevel.shmapp.account.data.AccountApi
import cn.garbevel.shmapp.account.data.AccountRepository
import com.android.base.data.Resource
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.app.AndroidKit
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import stubs.server.StubServer

/** The account data layer on the stub server: the app's repositories as the DI graph builds them, synchronous. */
class AccountTestEnv : AutoCloseable {
    val server = StubServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * start() gives the base URL. Each environment has its own server, stopped by close().
     */
    val serviceFactory = ServiceFactory(OkHttpClient(), server.start())
    /**
     * Repository work runs on the calling thread, so states are set by the time a call returns.
     */
    private val schedulers = SyncSchedulers
    val appRepository = AppRepository(context, serviceFactory, schedulers, StorageManager(context))
    val accountRepository = AccountRepository(serviceFactory.create(AccountApi::class.java), AndroidKit(), appRepository)

    override fun close() = server.stop()
}

/** The last value of a view model's state after [action], observed as a screen does. */
fun <T> LiveData<Resource<T>>.after(action: () -> Unit): Resource<T> {
    // A value already set is delivered at once on subscribe, so only the last state counts. last()
    // throws if nothing was ever delivered.
    val states = ArrayList<Resource<T>>()
    observeForever { states.add(it) }
    action()
    return states.last()
}
