package cn.garbevel.shmapp.main.presentation.me

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import com.app.base.data.models.User
import com.app.base.data.models.logined
import com.app.base.router.AppRouter
import com.app.base.router.RouterTestApp
import com.app.base.widget.view.TextItemLayout
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The host's part of Hilt for the settings page: its fragment component injects the test graph. */
class SettingsHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    lateinit var env: MeTestEnv

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = Component()
        }
    }

    private inner class Component : FragmentComponent, SettingsFragment_GeneratedInjector {
        override fun injectSettingsFragment(settingsFragment: SettingsFragment) {
            settingsFragment.appDataSource = env.app
            settingsFragment.dispatcherProvider = env.dispatchers
            settingsFragment.mainEventCenter = env.events
            settingsFragment.mainNavigator = MainNavigator(this@SettingsHostActivity, AppRouter(), env.app)
        }
    }
}

/** Settings: clearing the cache (cleared, already clean) and logout, on the real page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouterTestApp::class)
class SettingsFragmentTest {

    private val env = MeTestEnv()
    private val cacheDirs = listOfNotNull(env.context.cacheDir, env.context.externalCacheDir)

    @After
    fun tearDown() = env.close()

    private fun open(): Pair<SettingsHostActivity, SettingsFragment> {
        val controller = Robolectric.buildActivity(SettingsHostActivity::class.java)
        controller.get().env = env
        val activity = controller.setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun SettingsFragment.item(id: Int) = requireView().findViewById<TextItemLayout>(id)

    @Test
    fun `clearing the cache deletes the cached files and says so`() {
        cacheDirs.forEach { it.deleteRecursively() }
        File(env.context.cacheDir, "glide/a.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(4096))
        val (_, fragment) = open()
        assertEquals(4096L, fragment.item(R.id.settingsTilCleanCache).tag)

        fragment.item(R.id.settingsTilCleanCache).performClick()
        idle()
        assertFalse(File(env.context.cacheDir, "glide/a.jpg").exists())
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `an empty cache is already clean`() {
        cacheDirs.forEach { it.deleteRecursively() }
        val (_, fragment) = open()
        assertEquals(0L, fragment.item(R.id.settingsTilCleanCache).tag)

        fragment.item(R.id.settingsTilCleanCache).performClick()
        idle()
        assertEquals("已经很干净了", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `logout forgets the user and opens the account page`() {
        // ARouter initialises once per process and keeps the first test application as its context
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        env.login(env.blue)
        val (activity, fragment) = open()
        fragment.item(R.id.settingsTilLogout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.app.base.R.id.dialogConfirmTvPositive).performClick()

        assertEquals(User.NOT_LOGIN, env.app.user())
        assertFalse(env.app.user().logined())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("cn.garbevel.shmapp.account.AccountActivity", started.component!!.className)
        assertEquals(0, started.getIntExtra("account_login_type", -1))
        assertTrue(activity.isFinishing)
    }
}
