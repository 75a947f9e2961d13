/*
 * Tests the account screen by starting AccountActivity directly, with no launcher, on JobTest's
 * fresh stub server. The tests drive it the way a user would, finding and clicking views by the
 * text they show and typing into fields by id. Results are checked in the activity's state, in the
 * stored flags and strings, and in what the app starts next.
 */
package cn.garbevel.shmapp.account

import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.main.MainActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.app.base.AppContext
import com.google.gson.JsonParser
import com.hazel.investment.account.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The agreement dialog and joining a group by invitation code. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest : JobTest() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `declining the agreement closes the account screen, agreeing is kept`() {
        // Nothing in this test has stored the agreement flag yet, so the dialog opens with the
        // screen.
        val declined = start(AccountActivity::class.java)
        // each link of the dialog covers its 《…》, and the login line stays readable on a 320dp screen
        val links = (find("阅读完整的", 2000) as TextView).text as Spanned
        val spans = links.getSpans(0, links.length, ClickableSpan::class.java)
            .map { links.subSequence(links.getSpanStart(it), links.getSpanEnd(it)).toString() }
        // Exactly two clickable spans, each checked by the exact text it covers.
        assertEquals(2, spans.size)
        assertTrue(spans.toString(), spans[0].startsWith("《") && spans[0].endsWith("用户使用协议》"))
        assertTrue(spans.toString(), spans[1].startsWith("《") && spans[1].endsWith("隐私政策》"))
        assertEquals(1, declined.findViewById<TextView>(R.id.accountWxTvDes2).lineCount)
        // find prefers an exact, trimmed match over a partial one, so this hits the decline button
        // itself.
        click("不同意")
        assertTrue(declined.isFinishing)

        start(AccountActivity::class.java)
        // The exact match "同意" comes before partial matches, so "不同意" does not win here.
        click("同意")
        assertTrue(AppContext.storageManager().stableStorage().getBoolean("is_read_argement", false))
        start(AccountActivity::class.java)
        // A 500 ms look is enough here: once the flag is stored, a third start shows no dialog.
        assertFalse(shows("不同意", 500))
    }

    @Test
    fun `after a rotation the agreement dialog is shown once, and declining it closes the screen`() {
        // recreate saves and restores the state as a rotation does; the fragment list must still
        // hold a single AgreementDialog.
        val rotated = AppHost.recreate(start(AccountActivity::class.java))
        assertEquals(listOf("LoginFragment", "AgreementDialog"), AppHost.fragments(rotated).map { it.javaClass.simpleName })
        click("不同意")
        assertTrue(rotated.isFinishing)
    }

    @Test
    fun `an invitation code joins its group once it is six letters and right`() {
        // wxlogin called from outside creates a new user on the server, whose UserId is then saved
        // in the app as if that user had logged in.
        val json = JsonParser.parseString(call("comics/v1/user/auth/wxlogin", """{"code":"new-device"}""")).asJsonObject["data"].asJsonObject
        loginAs(server.backend.users.getValue(json["UserId"].asString))
        val account = start(AccountActivity::class.java)
        // Five letters keep the confirm button disabled.
        type(R.id.accountEtInvitationCode, "DRAW0", account)
        assertFalse(account.findViewById<android.view.View>(R.id.accountBtnConfirm).isEnabled)

        type(R.id.accountEtInvitationCode, "WRONG1", account)
        click("确定")
        // The error may appear either as text on screen or as a toast; either one passes.
        assertTrue(shows("邀请码错误") || toast() == "邀请码错误")
        // peek leaves the queue as it is; null means the wrong code opened no screen.
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        type(R.id.accountEtInvitationCode, "DRAW01", account)
        click("确定")
        assertTrue(next() is MainActivity)
        // The joined code is stored under the user's id as the key.
        assertEquals("DRAW01", AppContext.storageManager().stableStorage().getString(json["UserId"].asString, ""))
        assertEquals("周末画画小组", AppContext.appDataSource().group().groupName)
    }
}
