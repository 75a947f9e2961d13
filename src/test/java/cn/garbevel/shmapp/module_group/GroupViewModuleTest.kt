/*
 * Checks with GroupViewModule over the real repositories that blue, who does not own DRAW01,
 * cannot rename it: updateState turns into an error and the server keeps the old name.
 */
package cn.garbevel.shmapp.module_group

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupViewModuleTest {

    private val env = GroupTestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun `only the owner edits a group`() {
        env.login("阿蓝")
        val viewModel = env.newViewModel()
        viewModel.updateGroupName(env.group("DRAW01").id, "别人的群")
        // Runs the posted LiveData value before it is read.
        idleMain()
        assertTrue(viewModel.updateState.value!!.isError)
        assertEquals("周末画画小组", env.group("DRAW01").name)
    }
}
