package cn.garbevel.shmapp.launcher

import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.account.AccountActivity
import cn.garbevel.shmapp.main.MainActivity
import com.app.base.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1-3 and 6: the launcher's routing by login state and audit mode, after the upgrade check. */
@RunWith(RobolectricTestRunner::class)
class LauncherJobTest : JobTest() {

    @Test
    fun `with a user saved and no new version the launcher opens the main screen`() {
        loginAs(blue)
        assertTrue(launch() is MainActivity)
    }

    @Test
    fun `in audit mode the launcher opens the account login, which logs in by account`() {
        call("appaudit/set", """{"platform":"DEV","check":true}""")
        val account = launch() as AccountActivity
        assertEquals(listOf("LoginAccountFragment", "AgreementDialog"), AppHost.fragments(account).map { it.javaClass.simpleName })
        click("同意")
        type(com.hazel.investment.account.R.id.loginEtAccount, blue.mid.toString(), account)
        type(com.hazel.investment.account.R.id.loginEtPsw, "secret", account)
        click("登录")
        assertTrue(next() is MainActivity)
        assertEquals(blue.id, AppContext.appDataSource().user().id)
        assertTrue(AppContext.storageManager().userStorage().getBoolean("is_audit", false))
    }
}
