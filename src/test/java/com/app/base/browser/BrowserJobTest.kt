/*
 * Starts the account screen with is_read_argement already stored as true in stable storage, taps
 * the agreement link by its text, and expects the next started activity to be BrowserActivity. It
 * then checks the URL that the browser's WebView last loaded, which is read from that view's
 * Robolectric shadow.
 */
package com.app.base.browser

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.account.AccountActivity
import com.app.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser, opened from the user agreement link of the account screen. */
@RunWith(RobolectricTestRunner::class)
class BrowserJobTest : JobTest() {

    @Test
    fun `the user agreement link opens the in-app browser on its page`() {
        AppContext.storageManager().stableStorage().putBoolean("is_read_argement", true)
        start(AccountActivity::class.java)
        click("《用户使用协议》")
        val browser = next() as BrowserActivity
        assertEquals("https://mp.weixin.qq.com/s/UN4csLJzZ15wEN2GtwBJOw", shadowOf(webViewIn(browser.window.decorView)).lastLoadedUrl)
    }

    /**
     * Searches depth-first. It returns the view itself if it is a WebView, otherwise the first
     * WebView found among a ViewGroup's children in index order, or null when the tree holds none.
     */
    private fun webViewIn(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }
}
