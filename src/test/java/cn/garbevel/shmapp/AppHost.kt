package cn.garbevel.shmapp

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The host's part of a device, under Robolectric: starts the activities the app asks for, lets the main looper and the
 * app's background work run, and describes and photographs each screen.
 */
object AppHost {

    /**
     * Runs the main looper, its clock going on with the real one, until [done] holds or [millis] pass (network
     * answers arrive on other threads).
     */
    fun waitFor(millis: Long = 8000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The next activity the app started, waited for. */
    fun nextStarted(millis: Long = 8000): Intent? {
        var next: Intent? = null
        waitFor(millis) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    private val started = ArrayList<ActivityController<out Activity>>()

    /**
     * Starts the activity that [intent] names, as the system does: a singleTask activity that runs already gets the
     * intent through onNewIntent.
     */
    fun start(intent: Intent): Activity {
        // a device has one Application a process; Robolectric makes one a test, and ARouter keeps the first
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val app = RuntimeEnvironment.getApplication()
        started.removeAll { it.get().application !== app || it.get().isDestroyed }
        val running = started.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing }
        val controller = if (running != null &&
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        ) running.newIntent(intent) else Robolectric.buildActivity(cls, intent).setup().also { started += it }
        waitFor(500)
        return controller.get()
    }

    /** Turns the device: [activity] is destroyed and made again from its saved state; the new one. */
    fun recreate(activity: Activity): Activity = started.first { it.get() === activity }.recreate().get().also { waitFor(500) }

    fun fragments(activity: Activity): List<Fragment> {
        if (activity !is FragmentActivity) return emptyList()
        fun all(list: List<Fragment>): List<Fragment> =
            list.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Prints what the screen shows and saves it as target/screens/<n>-<Activity>.png. */
    fun describe(activity: Activity, n: Int): String {
        val decor = activity.window.decorView
        val text = "screen $n: ${activity.javaClass.name}\n" +
                "  fragments: ${fragments(activity).joinToString { it.javaClass.simpleName }}\n" +
                "  texts: ${texts(decor).joinToString(" | ")}" +
                fragments(activity).filterIsInstance<DialogFragment>().joinToString("") { d ->
                    "\n  dialog ${d.javaClass.simpleName}: ${d.dialog?.window?.let { texts(it.decorView) }?.joinToString(" | ")}"
                }
        println(text)
        if (decor.width > 0 && decor.height > 0) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            val dir = File("target/screens").apply { mkdirs() }
            File(dir, "$n-${activity.javaClass.simpleName}.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        return text
    }
}
