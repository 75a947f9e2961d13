package cn.garbevel.shmapp.module_group

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.garbevel.shmapp.module_group.data.GroupApi
import cn.garbevel.shmapp.module_group.data.GroupEventCenter
import cn.garbevel.shmapp.module_group.data.GroupSetRepository
import cn.garbevel.shmapp.module_group.presentation.apply.GroupApplyMyFragment
import cn.garbevel.shmapp.module_group.presentation.apply.GroupApplyMyFragment_GeneratedInjector
import cn.garbevel.shmapp.module_group.presentation.groupweb.GroupWebFragment
import cn.garbevel.shmapp.module_group.presentation.groupweb.GroupWebFragment_GeneratedInjector
import com.android.base.concurrent.DispatcherProvider
import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.di.DataModule
import dagger.Lazy
import com.app.base.services.ServiceManager
import com.blankj.utilcode.util.Utils
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The app's Application as the component leaves it; AppContext's static accessors serve the env's objects. */
class GroupTestApp : AppContext() {
    override fun onCreate() {
        errorHandler = Lazy { DataModule().provideErrorHandler() }
        appDataSource = Lazy { GroupTestEnv.current!!.appDataSource }
        storageManager = Lazy { GroupTestEnv.current!!.storageManager }
        super.onCreate()
    }
}

/**
 * The group module's data side on the stub server, as the app graph builds it: the real GroupSetRepository and
 * AppRepository over Retrofit, with the Rx work run in place.
 */
class GroupTestEnv {
    val server = StubServer()
    private val base = server.start()
    private val context = RuntimeEnvironment.getApplication().also { Utils.init(it) }
    private val schedulers = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
    }
    private val dispatchers = object : DispatcherProvider {
        override fun io() = Dispatchers.Unconfined
        override fun computation() = Dispatchers.Unconfined
        override fun ui() = Dispatchers.Unconfined
    }
    private val serviceFactory = ServiceFactory(OkHttpClient(), base)
    val storageManager = StorageManager(context)
    val appDataSource = AppRepository(context, serviceFactory, schedulers, storageManager)
    val repository = GroupSetRepository(serviceFactory.create(GroupApi::class.java), storageManager, schedulers,
        ServiceManager(serviceFactory, schedulers, dispatchers), appDataSource)
    val eventCenter = GroupEventCenter()
    val errors = mutableListOf<Throwable>()

    /** Signs in as the seeded user with this nick name; answers the stub's user. */
    fun login(nick: String): stubs.server.User {
        val u = server.backend.users.values.first { it.nick == nick }
        appDataSource.saveUser(User(id = u.id, mid = u.mid, nick = u.nick, token = u.token))
        return u
    }

    fun group(code: String) = server.backend.groups.values.first { it.code == code }

    fun newViewModel() = GroupViewModule(repository, appDataSource)

    init { current = this }

    fun stop() = server.stop()

    companion object {
        var current: GroupTestEnv? = null
    }

    /** What the Hilt graph gives the group fragments: the event center, an error handler and the view model. */
    val component = Component()

    inner class Component : GeneratedComponent, FragmentComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
        GroupWebFragment_GeneratedInjector, GroupApplyMyFragment_GeneratedInjector {
        val errorHandler = object : ErrorHandler {
            override fun handleError(throwable: Throwable) { errors += throwable }
            override fun generateMessage(throwable: Throwable): CharSequence = throwable.message ?: ""
            override fun handleGlobalError(throwable: Throwable) { errors += throwable }
        }

        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = this@Component
        }

        override fun getFragmentViewModelFactory(): Set<ViewModelProvider.Factory> = setOf(object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = newViewModel() as T
        })

        override fun injectGroupWebFragment(fragment: GroupWebFragment) {
            fragment.groupEventCenter = eventCenter
            fragment.errorHandler = errorHandler
            fragment.appDataSource = appDataSource
        }

        override fun injectGroupApplyMyFragment(fragment: GroupApplyMyFragment) {
            fragment.groupEventCenter = eventCenter
            fragment.errorHandler = errorHandler
        }
    }
}

/** Runs what was posted to the main thread (LiveData postValue, toasts). */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** A host activity for the group fragments, answering [GroupTestEnv.component] as the Hilt activity would. */
class GroupTestHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    lateinit var component: Any

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(com.app.base.R.layout.app_base_activity)
    }

    override fun generatedComponent(): Any = component

    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(com.app.base.R.id.common_container_id, fragment).commitNow()
        idleMain()
    }
}
