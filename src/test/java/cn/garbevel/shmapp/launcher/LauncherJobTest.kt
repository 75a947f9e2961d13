/*
 * Tests AppLauncherActivity's routing on the stub server. With a saved user and no new version it
 * opens MainActivity. An optional release published to the server is offered first. Audit mode
 * sends the user to the account login. The audit test then logs out and signs in with the review
 * account, checking the resulting user id and that the seeded post shows.
 */
package cn.garbevel.shmapp.launcher

import android.content.Intent
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.account.AccountActivity
import cn.garbevel.shmapp.main.MainActivity
import com.app.base.AppContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

/** The upgrade offer, the launcher's routing by login state and audit mode; the review account. */
@RunWith(RobolectricTestRunner::class)
class LauncherJobTest : JobTest() {

    @Test
    fun `with a user saved and no new version the launcher opens the main screen`() {
        loginAs(blue)
        assertTrue(launch() is MainActivity)
    }

    @Test
    fun `a newer optional release is offered, 取消 goes on, 更新 hands the downloaded release to the installer`() {
        // 4096 bytes in a repeating pattern, sent base64-encoded as the release file. The
        // installer's content URI must give back exactly these bytes.
        val apk = ByteArray(4096) { (it * 31).toByte() }
        // forceUpdate false makes the offer optional, so 取消 goes on to the launcher's next screen.
        call("appversion/publish", """{"ver":"1.3.0","updateLog":"新增活动日历","forceUpdate":false,"file":"${Base64.getEncoder().encodeToString(apk)}"}""")
        val launcher = Intent(RuntimeEnvironment.getApplication(), AppLauncherActivity::class.java)
        AppHost.start(launcher)
        find("发现新版本 1.3.0")
        find("新增活动日历")
        click("取消")
        // No user is saved in this test, so the launcher continues to AccountActivity.
        assertTrue(next() is AccountActivity)

        AppHost.start(launcher)
        click("更新")
        val installer = AppHost.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // Reads the installer intent's data URI through the content resolver and compares it byte
        // for byte with the published file.
        assertArrayEquals(apk, RuntimeEnvironment.getApplication().contentResolver.openInputStream(installer.data!!)!!.use { it.readBytes() })
    }

    @Test
    fun `in audit mode the launcher opens the account login, which logs in by account`() {
        // Turns audit on for platform DEV, with no version field.
        call("appaudit/set", """{"platform":"DEV","check":true}""")
        val account = launch() as AccountActivity
        // The account screen must hold the account login fragment and the agreement dialog, in
        // that order.
        assertEquals(listOf("LoginAccountFragment", "AgreementDialog"), AppHost.fragments(account).map { it.javaClass.simpleName })
        click("同意")
        // an account that is no number is asked for again
        type(com.hazel.investment.account.R.id.loginEtAccount, blue.nick, account)
        click("登录")
        assertEquals("请输入账号", toast())
        // The mid written as text is accepted as the account.
        type(com.hazel.investment.account.R.id.loginEtAccount, blue.mid.toString(), account)
        type(com.hazel.investment.account.R.id.loginEtPsw, "secret", account)
        click("登录")
        val main = next()
        assertTrue(main is MainActivity)
        assertEquals(blue.id, AppContext.appDataSource().user().id)
        // After this login, user storage holds is_audit as true.
        assertTrue(AppContext.storageManager().userStorage().getBoolean("is_audit", false))

        // the review account logs in locally, and the server knows it
        AppContext.appDataSource().logout()
        // Finishes the main screen so the next started activity comes from the review login.
        main.finish()
        // account_login_type 1 opens the account login directly.
        val review = start(AccountActivity::class.java) { putExtra("account_login_type", 1) }
        type(com.hazel.investment.account.R.id.loginEtAccount, "test", review)
        type(com.hazel.investment.account.R.id.loginEtPsw, "test", review)
        click("登录")
        val reviewer = next()
        assertTrue(reviewer is MainActivity)
        // The review account's saved user id is certification_user.
        assertEquals("certification_user", AppContext.appDataSource().user().id)
        // The seeded post's title showing on the main screen means the server answered requests
        // made as this user.
        assertTrue(AppHost.waitFor { "第一幅画：窗外的树" in AppHost.texts(reviewer.window.decorView) })
    }
}
