/*
 * Drives the login view model over the real account repository against the stub server, checking
 * each outcome through the saved app user. Each test gets its own AccountTestEnv, and tearDown
 * closes it, which stops the server. States are read with after, which observes loginState, runs
 * the login call and returns the last state emitted.
 */
package cn.garbevel.shmapp.account.presentation.login

import cn.garbevel.shmapp.account.AccountTestEnv
import cn.garbevel.shmapp.account.after
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val env = AccountTestEnv()
    /**
     * Built over env's repository, so a login's effect shows up in env.appRepository, which the
     * assertions read.
     */
    private val viewModel = LoginViewModel(env.accountRepository)

    @After
    fun tearDown() = env.close()

    @Test
    fun `a WeChat code is exchanged for a user that is saved, the same code giving the same user`() {
        assertTrue(viewModel.loginState.after { viewModel.wechatLogin("wx-code-1") }.isSuccess)
        val user = env.appRepository.user()
        assertTrue(env.appRepository.userLogined())
        assertNotEquals("", user.token)

        // The same code is sent again without after. Only the saved user's id is checked, so one
        // code must keep mapping to the same account.
        viewModel.wechatLogin("wx-code-1")
        assertEquals(user.id, env.appRepository.user().id)
    }

    @Test
    fun `a mid logs in its own account, an unknown mid is refused and nobody is logged in`() {
        // 999 is a mid with no account on the server. The error must leave no user saved, and this
        // is checked before any successful login.
        assertTrue(viewModel.loginState.after { viewModel.midLogin(999) }.isError)
        assertFalse(env.appRepository.userLogined())

        assertTrue(viewModel.loginState.after { viewModel.midLogin(100002) }.isSuccess)
        assertEquals("阿蓝", env.appRepository.user().nick)
        assertEquals(100002, env.appRepository.user().mid)
    }
}
