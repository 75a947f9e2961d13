package cn.garbevel.shmapp.account.presentation.invitation

import cn.garbevel.shmapp.account.AccountTestEnv
import cn.garbevel.shmapp.account.after
import cn.garbevel.shmapp.account.presentation.login.LoginViewModel
import com.app.base.data.models.Group
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InvitationCodeViewModelTest {

    private val env = AccountTestEnv()
    private val viewModel = InvitationCodeViewModel(env.accountRepository)

    @After
    fun tearDown() = env.close()

    @Test
    fun `a wrong code is refused, the group's code joins the group and saves it`() {
        LoginViewModel(env.accountRepository).wechatLogin("wx-new-member")

        val refused = viewModel.addState.after { viewModel.addGroup("ZZZZZZ") }
        assertTrue(refused.isError)
        assertEquals("邀请码错误", refused.error()?.message)
        assertSame(Group.EMPTY, env.appRepository.group())

        assertTrue(viewModel.addState.after { viewModel.addGroup("DRAW01") }.isSuccess)
        assertEquals("周末画画小组", env.appRepository.group().groupName)
    }
}
