/*
 * Checks LauncherViewModule.checkAudit against AccountTestEnv's server, first with no audit set,
 * then after setting audit for DEV 1.0. Only that exact platform and version must answer true; DEV
 * 1.1 stays false.
 */
package cn.garbevel.shmapp.launcher

import cn.garbevel.shmapp.account.AccountTestEnv
import cn.garbevel.shmapp.account.after
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherViewModuleTest {

    private val env = AccountTestEnv()

    @After
    fun tearDown() = env.close()

    @Test
    fun `the audit check answers check mode only for the platform and version the server audits`() {
        val viewModel = LauncherViewModule(env.appRepository)
        assertEquals(false, viewModel.checkAudit.after { viewModel.checkAudit("DEV", "1.0") }.get())

        // Calls the server's appaudit/set route handler in-process with a parsed JSON body, not
        // over HTTP.
        env.server.backend.routes.getValue("appaudit/set")(
            stubs.server.Req(com.google.gson.JsonParser.parseString("""{"platform":"DEV","version":"1.0","check":true}""").asJsonObject))
        assertEquals(true, viewModel.checkAudit.after { viewModel.checkAudit("DEV", "1.0") }.get())
        assertEquals(false, viewModel.checkAudit.after { viewModel.checkAudit("DEV", "1.1") }.get())
    }
}
