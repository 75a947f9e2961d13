package com.android.sdk.social.wechat

import android.app.Application
import android.content.Intent
import androidx.lifecycle.Observer
import cn.garbevel.shmapp.wxapi.WXEntryActivity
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

/** A WeChat answer is used once: a replay is refused (the login through it: StartTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeChatManagerTest {

    /**
     * getInstance() returns the shared manager, while results and observer belong to this test
     * instance.
     */
    private val manager = WeChatManager.getInstance()
    private val results = ArrayList<AuthResult>()
    private val observer = Observer<AuthResult> { results.add(it) }

    /** Asks for a code and returns the intent WeChat answers with (to the app's WXEntryActivity). */
    private fun requestAndCatchAnswer(state: String): Intent {
        manager.requestAuthCode(state)
        // nextStartedActivity takes the intent that the manager started, which is the answer
        // addressed to WXEntryActivity.
        val answer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        return answer
    }

    @Test
    fun `a replayed answer is refused and old answers are not handed to new observers`() {
        val answer = requestAndCatchAnswer("login")
        // The first delivery consumes the answer before anyone observes.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).create()

        // an observer that comes later (a recreated login screen) must not log in again with the used code
        manager.authResult().observeForever(observer)
        // No result stored earlier is replayed to this new observer.
        assertTrue(results.isEmpty())

        // Delivering the same intent again must give one failed result instead of a second
        // success.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).create()
        assertEquals(1, results.size)
        assertFalse(results[0].isSuccess)
        // observeForever keeps the observer on the shared manager until it is removed, so it is
        // removed here.
        manager.authResult().removeObserver(observer)
    }
}
