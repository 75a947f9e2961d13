package cn.garbevel.shmapp.account

import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.main.MainActivity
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

/** Jobs 4 and 7: the agreement dialog and joining a group by invitation code. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest : JobTest() {

    @Test
    fun `declining the agreement closes the account screen, agreeing is kept`() {
        val declined = start(AccountActivity::class.java)
        click("不同意")
        assertTrue(declined.isFinishing)

        start(AccountActivity::class.java)
        click("同意")
        assertTrue(AppContext.storageManager().stableStorage().getBoolean("is_read_argement", false))
        start(AccountActivity::class.java)
        assertFalse(shows("不同意", 500))
    }

    @Test
    fun `an invitation code joins its group once it is six letters and right`() {
        val json = JsonParser.parseString(call("comics/v1/user/auth/wxlogin", """{"code":"new-device"}""")).asJsonObject["data"].asJsonObject
        loginAs(server.backend.users.getValue(json["UserId"].asString))
        val account = start(AccountActivity::class.java)
        type(R.id.accountEtInvitationCode, "DRAW0", account)
        assertFalse(account.findViewById<android.view.View>(R.id.accountBtnConfirm).isEnabled)

        type(R.id.accountEtInvitationCode, "WRONG1", account)
        click("确定")
        assertTrue(shows("邀请码错误") || toast() == "邀请码错误")
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        type(R.id.accountEtInvitationCode, "DRAW01", account)
        click("确定")
        assertTrue(next() is MainActivity)
        assertEquals("DRAW01", AppContext.storageManager().stableStorage().getString(json["UserId"].asString, ""))
        assertEquals("周末画画小组", AppContext.appDataSource().group().groupName)
    }
}
