/*
 * Runs the app's own start under Robolectric against one stub server that the companion starts
 * before the first test and stops after the last. Before any test starts the app, the server's
 * address goes into the shmapp.api.base property. Each test goes through startAccount, which
 * starts the launcher and then the activity the launcher opens. The tests then check the fragments
 * and texts shown and the intents the app starts, which AppHost picks up and starts in turn.
 */
package cn.garbevel.shmapp

import android.content.Intent
import android.view.View
import cn.garbevel.shmapp.account.AccountActivity
import cn.garbevel.shmapp.launcher.AppLauncherActivity
import cn.garbevel.shmapp.main.MainActivity
import cn.garbevel.shmapp.wxapi.WXEntryActivity
import com.app.base.AppContext
import com.hazel.investment.account.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** The start as a device does it (ArchAppContext, the launcher, each activity it starts), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /**
         * Held in the companion, so both tests share this one server and any state it keeps.
         */
        private val server = StubServer()
        private lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun startServer() {
            base = server.start()
            System.setProperty("shmapp.api.base", base)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * The launcher's next intent is started as the system would start it. This fails with a
     * NullPointerException if nothing starts within AppHost's default wait, and with a
     * ClassCastException if the launcher opens something other than AccountActivity.
     */
    private fun startAccount(): AccountActivity {
        AppHost.start(Intent(RuntimeEnvironment.getApplication(), AppLauncherActivity::class.java))
        return AppHost.start(AppHost.nextStarted()!!) as AccountActivity
    }

    @Test
    fun `with no user saved the start reaches the WeChat login and the agreement`() {
        val account = startAccount()
        assertEquals("cn.garbevel.shmapp.ArchAppContext", RuntimeEnvironment.getApplication().javaClass.name)
        // AppHost.fragments lists only added, visible fragments, depth first in manager order, so
        // this checks both which fragments show and their order.
        assertEquals(listOf("LoginFragment", "AgreementDialog"), AppHost.fragments(account).map { it.javaClass.simpleName })
        assertTrue("微信登录" in AppHost.texts(account.window.decorView))
    }

    @Test
    fun `a WeChat login opens the main screen with the feed of the user's groups`() {
        val account = startAccount()
        // The agreement is accepted through its OK view first; only then is the WeChat button
        // clicked.
        AppHost.fragments(account).first { it.javaClass.simpleName == "AgreementDialog" }
            .requireView().findViewById<View>(R.id.dialogDesTvOk).performClick()
        account.findViewById<View>(R.id.accountBtnWeChatLogin).performClick()
        // The login button's result arrives as a started intent for WXEntryActivity; starting it
        // plays the part of WeChat's answer.
        val answer = AppHost.nextStarted()!!
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        AppHost.start(answer)
        val main = AppHost.nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(account.isFinishing)

        // the new user joins 周末画画小组 by its code (on the invitation page, as a member told them)
        val user = AppContext.appDataSource().user()
        // The join goes to the server directly, with the saved user's mid and the code. Its
        // response is closed unread, so the join is checked only through the feed below.
        OkHttpClient().newCall(Request.Builder().url(base + "comics/v1/group/member/add_by_code")
            .post("""{"mid":${user.mid},"code":"DRAW01"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().close()
        val screen = AppHost.start(main)
        var texts = emptyList<String>()
        // The poll rereads the texts each round for up to AppHost's default 8 s. The joined string
        // is searched because the title may sit inside a longer text, and the last texts read
        // appear in the assertion messages if a check fails.
        AppHost.waitFor { texts = AppHost.texts(screen.window.decorView); "第一幅画：窗外的树" in texts.joinToString() }
        assertTrue(texts.toString(), "周末画画小组" in texts)
        assertTrue(texts.toString(), texts.any { "第一幅画：窗外的树" in it })
    }
}
