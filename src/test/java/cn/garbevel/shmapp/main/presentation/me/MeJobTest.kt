/*
 * Drives the running app under Robolectric through the message tab, the me tab, settings, another
 * user's profile and the log share, against the stub server that JobTest supplies. Each test logs
 * in a seeded user, starts MainActivity, then clicks by text or view id and waits with
 * AppHost.waitFor for work that finishes later. Screens are told apart by the simple class names
 * of the fragments AppHost reports, so renaming a fragment class breaks these checks. Server state
 * is changed through server.backend or through call, which posts a JSON body to an endpoint as the
 * given user.
 */
package cn.garbevel.shmapp.main.presentation.me

import android.Manifest
import android.view.View
import android.webkit.WebView
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.account.AccountActivity
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainActivity
import cn.garbevel.shmapp.wxapi.WXEntryActivity
import com.app.base.AppContext
import com.app.base.data.models.User
import java.io.File
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** Messages by the poll, the me tab, settings and another user's profile. */
@RunWith(RobolectricTestRunner::class)
class MeJobTest : JobTest() {

    /**
     * Simple class names of the fragments AppHost finds in this activity; the tests look for
     * strings such as "SettingsFragment" in this list.
     */
    private fun MainActivity.screens() = AppHost.fragments(this).map { it.javaClass.simpleName }

    @Test
    fun `comments by another user arrive by the poll, dot the message tab until it is opened, and open their post`() {
        loginAs(blue)
        val main = start(MainActivity::class.java)
        // The badge inside the message tab's bottom item; the wait after it only passes once a
        // poll after login has found the seeded comment.
        val dot = main.findViewById<View>(R.id.main_message).findViewById<View>(R.id.widgetBottomItemBadge)
        assertTrue(AppHost.waitFor { dot.visibility == View.VISIBLE })

        // Tab clicks by view id, since switching tabs is what stops and starts the poll.
        val tab = { id: Int -> click(main.findViewById<View>(id)) }
        click("消息")
        // Opening the message tab and finding the seeded comment's row is what must clear the dot
        // checked two lines on.
        row(main.findViewById(R.id.messageRv), "颜色很舒服！")
        assertTrue(shows("小画家"))
        assertTrue(AppHost.waitFor { dot.visibility != View.VISIBLE })

        // the tab shown stops the poll, hidden starts it: a comment that comes meanwhile dots the tab until it is opened
        tab(R.id.main_feed)
        tab(R.id.main_message)
        // Painter comments on the first post in the backend's map while the message tab is shown,
        // so no poll sees it yet.
        call("comics/v1/comment/create", """{"PostId":"${server.backend.posts.keys.first()}","Text":"再画一幅！"}""", painter)
        tab(R.id.main_feed)
        // Leaving the message tab starts the poll again, which finds the new comment and shows the
        // dot.
        assertTrue(AppHost.waitFor { dot.visibility == View.VISIBLE })
        tab(R.id.main_message)
        assertTrue(AppHost.waitFor { dot.visibility != View.VISIBLE })
        val message = row(main.findViewById(R.id.messageRv), "颜色很舒服！")
        // The message row opens the comment's detail screen, which must show the post's text.
        click(message)
        assertTrue(AppHost.waitFor { "CommentDetailFragment" in main.screens() })
        assertTrue(shows("第一幅画：窗外的树"))
    }

    @Test
    fun `the me tab shows the user and his posts, settings clear the cache, show about and feedback, and log out`() {
        loginAs(blue)
        val main = start(MainActivity::class.java)
        click("我的")
        assertTrue(shows("阿蓝"))
        assertTrue(shows("第一幅画：窗外的树"))
        val app = RuntimeEnvironment.getApplication()
        // Empties both cache directories so settings measures zero bytes; externalCacheDir can be
        // null, hence listOfNotNull.
        listOfNotNull(app.cacheDir, app.externalCacheDir).forEach { it.deleteRecursively() }
        click(main.findViewById<View>(R.id.meIvSettings))
        assertTrue("SettingsFragment" in main.screens())
        var cache = main.findViewById<View>(R.id.settingsTilCleanCache)
        // The clean-cache row carries the measured size in bytes as a Long tag: 0L here, 4096L
        // after the file written below.
        assertTrue(AppHost.waitFor { cache.tag == 0L })
        click(cache)
        // With nothing to clear, the tap only shows the already-clean toast.
        assertEquals("已经很干净了", toast())

        // One 4096-byte file under cacheDir/glide, the exact size the next visit to settings must
        // report.
        val cached = File(app.cacheDir, "glide/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        // Settings is left and opened again so the row is built anew and reads the new size.
        back(main)
        click(main.findViewById<View>(R.id.meIvSettings))
        cache = main.findViewById<View>(R.id.settingsTilCleanCache)
        assertTrue(AppHost.waitFor { cache.tag == 4096L })
        click(cache)
        assertTrue(AppHost.waitFor { toast() == "清理成功" })
        assertFalse(cached.exists())
        // a tap before the size is known clears the cache as well
        val more = File(app.cacheDir, "glide/b.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        back(main)
        // Drops earlier toasts so the wait below can only match one from this tap.
        ShadowToast.reset()
        // performClick and executePendingTransactions instead of click, so the row is tapped at
        // once, before the size has been measured.
        main.findViewById<View>(R.id.meIvSettings).performClick()
        main.supportFragmentManager.executePendingTransactions()
        main.findViewById<View>(R.id.settingsTilCleanCache).performClick()
        assertTrue(AppHost.waitFor { toast() == "清理成功" })
        assertFalse(more.exists())

        click("关于我们")
        assertTrue(AppHost.waitFor { "AboutFragment" in main.screens() })
        assertTrue(main.findViewById<android.widget.TextView>(R.id.aboutTvVersion).text.startsWith("v"))
        back(main)
        click("意见反馈")
        assertTrue(AppHost.waitFor { "FeedBackWebFragment" in main.screens() })
        // The feedback screen loads its page in common_webview; the shadow records the last URL it
        // was given.
        assertEquals("https://support.qq.com/product/297306",
            shadowOf(main.findViewById<WebView>(R.id.common_webview)).lastLoadedUrl)
        back(main)

        // Logging out and confirming must store the NOT_LOGIN user, start AccountActivity and
        // finish MainActivity.
        click("退出登录")
        click("确定")
        assertEquals(User.NOT_LOGIN, AppContext.appDataSource().user())
        assertTrue(next() is AccountActivity)
        assertTrue(main.isFinishing)
    }

    @Test
    fun `a post's avatar opens its author's profile with his posts only`() {
        loginAs(painter)
        val main = start(MainActivity::class.java)
        // The avatar comes from blue's seeded post, so the profile opened is blue's and painter's
        // later post must be missing from it.
        val avatar = row(main.findViewById(R.id.feedRvList), "第一幅画：窗外的树").findViewById<View>(R.id.feedIvAvatar)
        publish(painter, "群主的画")
        click(avatar)
        assertTrue(AppHost.waitFor { "ProfileDetailFragment" in main.screens() })
        // The first ProfileDetailFragment's view; AppHost.texts collects every text shown under
        // it.
        val profile = AppHost.fragments(main).first { it.javaClass.simpleName == "ProfileDetailFragment" }.requireView()
        assertTrue(AppHost.waitFor { AppHost.texts(profile).containsAll(listOf("阿蓝", "第一幅画：窗外的树")) })
        assertFalse("群主的画" in AppHost.texts(profile))
    }

    @Test
    fun `a long press on the me header shares the app's log with WeChat as a zip`() {
        loginAs(blue)
        val main = start(MainActivity::class.java)
        click("我的")
        val app = RuntimeEnvironment.getApplication()
        // Grants writing to external storage ahead of the share, so no permission prompt comes
        // between the long press and the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // a second share holds what was logged after the first: zipping leaves the log open
        for (line in listOf("要分享的日志行", "第一次分享后的日志行")) {
            Timber.i(line)
            main.findViewById<View>(R.id.meIvHeaderBg).performLongClick()
            find("分享应用运行日志？")
            click("确定")
            // The share must start the WX entry activity with a transaction extra that begins with
            // "file".
            val share = AppHost.nextStarted()!!
            assertEquals(WXEntryActivity::class.java.name, share.component!!.className)
            assertTrue(share.getStringExtra("_wxapi_baseresp_transaction")!!.startsWith("file"))
            // Exactly one "-log.zip" file must be under external files/xlog; single() fails on
            // none or two, which is why each pass deletes its zip at the end.
            val zip = File(app.getExternalFilesDir(null), "xlog").listFiles { f -> f.name.endsWith("-log.zip") }!!.single()
            val out = File(app.cacheDir, "log")
            ZipFile(zip, "ZIP_PASSWORD_PLACEHOLDER".toCharArray()).extractAll(out.path)
            // Any extracted file holding this pass's line passes; on the second pass that proves
            // the log kept taking lines after the first zip.
            assertTrue(out.walk().any { it.isFile && line in it.readText() })
            // Removing the zip and the extracted folder keeps this pass's files out of the next
            // pass's single() and text search.
            zip.delete()
            out.deleteRecursively()
        }
    }
}
