package cn.garbevel.shmapp.module_group

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Res

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupViewModuleTest {

    private val env = GroupTestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun `create a group, then rename it and change its description and background`() {
        // the server knows the seven built-in backgrounds by the ids GroupSelectBgFragment sends
        listOf("3768641", "3768645").forEach { env.server.backend.res[it] = Res(it, it, ByteArray(1), "image/png") }
        val me = env.login("阿蓝")
        val viewModel = env.newViewModel()

        viewModel.groupCreate("水彩小组", "一起画水彩", "3768641", "")
        idleMain()
        val created = viewModel.createData.value!!.info!!
        assertEquals("水彩小组", created.name)
        val stored = env.server.backend.groups.getValue(created.id)
        assertEquals(me.id, stored.ownerId)
        assertEquals("3768641", stored.image)

        viewModel.updateGroupName(created.id, "周日水彩小组")
        idleMain()
        assertEquals("周日水彩小组", viewModel.updateData.value!!.info!!.name)
        viewModel.updateGroupDes(created.id, "每周日下午")
        idleMain()
        assertEquals("每周日下午", viewModel.updateData.value!!.info!!.desc)
        viewModel.updateGroupImg(created.id, "3768645")
        idleMain()
        assertEquals("周日水彩小组" to "3768645", stored.name to stored.image)

        // only the owner edits a group
        viewModel.updateGroupName(env.group("DRAW01").id, "别人的群")
        idleMain()
        assertTrue(viewModel.updateState.value!!.isError)
        assertEquals("周末画画小组", env.group("DRAW01").name)
    }
}
