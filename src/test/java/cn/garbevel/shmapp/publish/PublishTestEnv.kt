/*
 * Builds the publish editor's and the feed's data layer over a fresh stub server for tests: real
 * repositories and view models, with synchronous schedulers and dispatchers. PublishTestApp serves
 * as the Application and fills AppContext's lazy providers, of which appDataSource and
 * storageManager read PublishTestEnv.current, set when an env is built and cleared on close. An
 * env must therefore exist before those providers are first read, and the last one built is the
 * one they serve. The HTTP client also records every request path ending in /upload so tests can
 * count uploads.
 */
package cn.garbevel.shmapp.publish

import com.android.base.concurrent.SyncSchedulers
import com.android.base.concurrent.SyncDispatchers
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.exifinterface.media.ExifInterface
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.PostMapper
import cn.garbevel.shmapp.main.common.PostTextBuilder
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.MainApi
import cn.garbevel.shmapp.main.data.MainRepository
import cn.garbevel.shmapp.main.presentation.feed.FeedImageCompression
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule
import cn.garbevel.shmapp.publish.common.PhotoLocationReader
import cn.garbevel.shmapp.publish.common.PublishArguments
import cn.garbevel.shmapp.publish.common.PublishDataViewModel
import cn.garbevel.shmapp.publish.data.PublishApi
import cn.garbevel.shmapp.publish.data.PublishRepository
import com.android.base.concurrent.DefaultDispatcherProvider
import com.android.base.concurrent.DefaultSchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.AppContext
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.app.base.di.AppModule
import com.app.base.di.DataModule
import com.app.base.router.AppRouter
import com.app.base.router.ImageInfo
import com.app.base.router.PublishingPostInfo
import com.app.base.services.ServiceManager
import dagger.Lazy
import io.reactivex.Scheduler
import java.io.File
import java.util.UUID
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The app's Application as the component leaves it (AppContext's static accessors serve the env's objects). */
class PublishTestApp : AppContext() {
    override fun onCreate() {
        // All providers are set before super.onCreate runs, so nothing started there finds them
        // empty.
        val dataModule = DataModule()
        appRouter = Lazy { AppModule().provideAppRouter() }
        errorHandler = Lazy { dataModule.provideErrorHandler() }
        // The lambda runs on each get, so current must be set at that time; the !! throws when no
        // env is open.
        appDataSource = Lazy { PublishTestEnv.current!!.app }
        storageManager = Lazy { PublishTestEnv.current!!.storage }
        // Default scheduler and dispatcher providers here, unlike the synchronous ones the env
        // hands its own objects.
        schedulerProvider = DefaultSchedulerProvider()
        dispatcherProvider = DefaultDispatcherProvider()
        super.onCreate()
    }
}

/**
 * The publish screens' data layer and the feed's upload path over the real repositories, against a fresh stub
 * server. The test's HTTP client counts the calls of the upload host.
 */
class PublishTestEnv : AutoCloseable {
    private val context = RuntimeEnvironment.getApplication()
    val server = StubServer()
    private val base = server.start()
    /**
     * Encoded paths of requests ending in /upload, in the order they were made.
     */
    val uploadPaths = mutableListOf<String>()
    /**
     * Records and then always proceeds, so counting never changes the request.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        if (request.url.encodedPath.endsWith("/upload")) uploadPaths.add(request.url.encodedPath)
        chain.proceed(request)
    }.build()
    private val schedulers = SyncSchedulers
    private val dispatchers = SyncDispatchers
    private val factory = ServiceFactory(client, base)
    val storage = StorageManager(context)
    val app = AppRepository(context, factory, schedulers, storage)
    private val services = ServiceManager(factory, schedulers, dispatchers)
    private val events = MainEventCenter()
    /**
     * MainNavigator needs an activity; one is created by Robolectric but never started.
     */
    val postMapper = PostMapper(PostTextBuilder(context, events, MainNavigator(Robolectric.buildActivity(AppCompatActivity::class.java).get(), AppRouter(), app)))
    /**
     * Uses the same factory, storage and AppRepository as the editor's repository, so both sides
     * see one user and one server.
     */
    val feedViewModel = FeedViewModule(
        app, MainRepository(factory.create(MainApi::class.java), storage, schedulers, services, app),
        postMapper, schedulers, events, FeedImageCompression(services, storage, dispatchers)
    )
    val locationReader = PhotoLocationReader(context)
    private val publishRepository = PublishRepository(factory.create(PublishApi::class.java), storage, app)

    init {
        // Makes this env the one PublishTestApp's providers serve.
        current = this
    }

    fun user(nick: String) = server.backend.users.values.first { it.nick == nick }
    fun group(code: String) = server.backend.groups.values.first { it.code == code }
    /**
     * Saves a User with the stub user's id, mid, nick and token; first throws when no seeded user
     * has this nick.
     */
    fun login(nick: String) = user(nick).let { app.saveUser(User(id = it.id, mid = it.mid, nick = it.nick, token = it.token)) }

    /** The editor's view model as the activity's component makes it (a fresh SavedStateHandle: a new screen). */
    fun newDataViewModel(arguments: PublishArguments = PublishArguments()) = PublishDataViewModel(
        storage, arguments, locationReader, publishRepository, schedulers, publishRepository, SavedStateHandle()
    )

    /** A JPEG photo in the app's files, with the EXIF GPS position [latLong] (WGS-84) when given. */
    fun photo(latLong: Pair<Double, Double>? = null): Uri {
        // A random name on each call, so every photo is its own file and Uri.
        val file = File(context.filesDir, "photo-${UUID.randomUUID()}.jpg")
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 140, 200)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (latLong != null) {
            // setLatLong writes the GPS tags that PhotoLocationReader reads.
            ExifInterface(file).apply { setLatLong(latLong.first, latLong.second) }.saveAttributes()
        }
        return Uri.fromFile(file)
    }

    /** The pending row the feed and group home add when the editor hands over a post (state 3). */
    fun pendingPost(text: String, vararg photos: Uri): PostVO = postMapper.buildPostVO(
        "FEED_EVENT", PublishingPostInfo("", 1, text, photos.map { ImageInfo(it) }), app.user()
    )

    /** Runs the main looper until [done] holds (the upload answers on OkHttp's and Rx's threads). */
    fun idleUntil(timeoutMillis: Long = 15_000, done: () -> Boolean) {
        // Runs queued main-looper work, sleeps 20 ms to let other threads answer, and stops once
        // done holds or the time is up; a timeout fails nothing, the caller's asserts do.
        val until = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs what was posted while done turned true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    override fun close() {
        // Clears current first, so a provider read later throws instead of reaching a stopped
        // server.
        current = null
        server.stop()
    }

    companion object {
        /**
         * Shared by every test in the JVM; only the env last built is reachable through it.
         */
        var current: PublishTestEnv? = null
    }
}
