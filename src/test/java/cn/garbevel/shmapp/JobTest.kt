package cn.garbevel.shmapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.models.User
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.io.File

/**
 * A job test's device: a fresh stub server that the app is pointed at (the `shmapp.api.base` and `shmapp.amap.base`
 * settings), the app as it starts itself (ArchAppContext, its Hilt graph and routes, each activity it starts) and a
 * user's hands: reading and clicking what the screen shows, typing, pressing back.
 */
abstract class JobTest {
    val server = StubServer()
    /**
     * JUnit builds a new instance per test, so each test gets a fresh server, and the properties
     * are set before the app starts.
     */
    val base: String = server.start().also {
        System.setProperty(DataContext.API_BASE_PROPERTY, it)
        System.setProperty(DataContext.AMAP_BASE_PROPERTY, it)
    }
    /**
     * Users are looked up by nick; a nick missing from the stub data throws
     * NoSuchElementException.
     */
    val painter = user("小画家")
    val blue = user("阿蓝")

    @After
    fun stopServer() = server.stop()

    fun user(nick: String) = server.backend.users.values.first { it.nick == nick }

    /** What a login leaves behind: the user saved and the agreement read. */
    fun loginAs(u: stubs.server.User) {
        // Writes local state only; the server is not called.
        AppContext.appDataSource().saveUser(User(id = u.id, mid = u.mid, nick = u.nick, token = u.token))
        AppContext.storageManager().stableStorage().putBoolean("is_read_argement", true)
    }

    /** A call to the server by someone else (another device, an H5 page), as `{code,msg,data}`. */
    fun call(path: String, json: String, as_: stubs.server.User? = null): String =
        OkHttpClient().newCall(Request.Builder().url(base + path).apply { as_?.let { header("UserId", it.id).header("Token", it.token) } }
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    fun <T : Activity> start(cls: Class<T>, setup: Intent.() -> Unit = {}): T =
        cls.cast(AppHost.start(Intent(RuntimeEnvironment.getApplication(), cls).apply(setup)))!!

    /** The launcher, then each screen it opens, up to the first that stays. */
    fun launch(): Activity = AppHost.start(Intent(RuntimeEnvironment.getApplication(), cn.garbevel.shmapp.launcher.AppLauncherActivity::class.java))
        .let { next() }

    /** The next activity the app started, started. */
    fun next(): Activity = AppHost.start(assertNotNullAnd("no activity started", AppHost.nextStarted()))

    /**
     * assertNotNull fails with the message first, so the !! is never reached with null.
     */
    private fun <T> assertNotNullAnd(message: String, value: T?): T = value.also { assertNotNull(message, it) }!!

    /** The windows on screen, topmost first (the activity, its dialogs and popups). */
    fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        @Suppress("UNCHECKED_CAST")
        (c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>)
            .filter { it.isShown }.reversed()
    }

    /**
     * Yields each view before its children; a hidden group is yielded but its children are not
     * visited.
     */
    private fun views(v: View): Sequence<View> = sequenceOf(v) +
            if (v is ViewGroup && v.isShown) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence()

    /**
     * An exact trimmed match anywhere wins over a partial match; windows are searched topmost
     * first.
     */
    private fun findNow(text: String): View? = windows().asSequence().flatMap { views(it) }.filter { it.isShown && it is TextView }
        .let { all -> all.firstOrNull { (it as TextView).text.toString().trim() == text } ?: all.firstOrNull { text in (it as TextView).text } }

    /** The view showing [text] (whole, or else in part), waited for. */
    fun find(text: String, millis: Long = 8000): View {
        var found: View? = null
        AppHost.waitFor(millis) { found = findNow(text); found != null }
        return assertNotNullAnd("\"$text\" is not shown; the screen shows: ${shown()}", found)
    }

    fun shows(text: String, millis: Long = 8000) = AppHost.waitFor(millis) { findNow(text) != null }

    /** All texts on screen, topmost window first. */
    fun shown(): List<String> = windows().flatMap { AppHost.texts(it) }

    /** Clicks what shows [text], or the nearest parent that listens for clicks. */
    fun click(text: String) = click(find(text))

    /**
     * Walks up to the first parent with a click listener; if none has one, the view itself is
     * clicked.
     */
    fun click(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: view).performClick()
        AppHost.waitFor(300)
    }

    fun type(id: Int, text: String, activity: Activity) {
        activity.findViewById<EditText>(id).setText(text)
        AppHost.waitFor(100)
    }

    fun back(activity: Activity) {
        activity.onBackPressed()
        AppHost.waitFor(300)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** A post with one photo (taken at [label] when given) that [u] publishes in [groupName] from another device; its id. */
    fun publish(u: stubs.server.User, text: String, label: String = "", groupName: String = "周末画画小组"): String {
        val photo = synchronized(server.backend) { server.backend.png(0x9BC59D, 64, 48) }
        val group = server.backend.groups.values.first { it.name == groupName }.id
        val json = call("comics/v1/post/add2group", """{"UserId":"${u.id}","GroupId":"$group","Text":"$text",""" +
            """"Images":[{"Id":"$photo","Width":64,"Height":48,"Label":"$label"}]}""", u)
        // The post id is read from the reply as data.Info.PostId.
        return com.google.gson.JsonParser.parseString(json).asJsonObject["data"].asJsonObject["Info"].asJsonObject["PostId"].asString
    }

    /** The row of [list] that shows [text], scrolled to the top of the list (the window shows few rows), waited for. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, text: String, millis: Long = 8000): View {
        var row: View? = null
        AppHost.waitFor(millis) {
            // Each round scrolls every position to the top in turn, so each row gets laid out
            // before it is checked, about 60ms per row.
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(i, 0)
                AppHost.waitFor(60)
                row = list.layoutManager!!.findViewByPosition(i)?.takeIf { v -> AppHost.texts(v).any { text in it } }
                if (row != null) break
            }
            row != null
        }
        return assertNotNullAnd("no row shows \"$text\"", row)
    }

    /** A new JPEG photo in the app's cache, taken at the WGS-84 position [at] when given. */
    fun photo(at: Pair<Double, Double>? = null): File {
        // nanoTime in the name keeps each photo's file new.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "camera-${System.nanoTime()}.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The EXIF position is written only when one is given: latitude first, then longitude.
        at?.let { ExifInterface(photo).apply { setLatLong(it.first, it.second) }.saveAttributes() }
        return photo
    }

    /** The system picker, started by the app, comes back with a new [photo]. */
    fun pickPhoto(activity: Activity, at: Pair<Double, Double>? = null) {
        // nextStartedActivityForResult removes the request it returns; without one, this fails
        // with a NullPointerException.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // Answers the app's request with a file Uri and RESULT_OK, as a picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(at))))
        AppHost.waitFor(300)
    }

    /** The server's group with this invitation code. */
    fun group(code: String) = server.backend.groups.values.first { it.code == code }
}
