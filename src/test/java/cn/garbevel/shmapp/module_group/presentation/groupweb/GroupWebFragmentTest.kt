package cn.garbevel.shmapp.module_group.presentation.groupweb

import android.webkit.WebView
import cn.garbevel.shmapp.module_group.GroupTestApp
import cn.garbevel.shmapp.module_group.GroupTestEnv
import cn.garbevel.shmapp.module_group.GroupTestHost
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.idleMain
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.Req

@RunWith(RobolectricTestRunner::class)
@Config(application = GroupTestApp::class)
class GroupWebFragmentTest {

    private val env = GroupTestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun `the page's member removal asks, kicks through the server and reloads the member list`() {
        val owner = env.login("小画家")
        val member = env.server.backend.users.values.first { it.nick == "阿蓝" }
        val group = env.group("DRAW01")
        val host = Robolectric.buildActivity(GroupTestHost::class.java).create().start().resume().visible().get()
        host.component = env.component
        val fragment = newGroupUserFragment(GroupTag(groupId = group.id, nums = 2, type = 7, skipType = 7))
        host.show(fragment)

        fragment.jsGroupMemberRemove(member.id, member.nick)
        idleMain()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.app.base.R.id.dialogConfirmTvPositive).performClick()
        idleMain()

        assertEquals("踢人成功", ShadowToast.getTextOfLatestToast())
        val members = env.server.backend.routes.getValue("comics/v1/group/members")(Req(JsonObject().apply {
            addProperty("UserId", owner.id); addProperty("GroupId", group.id); addProperty("Limit", 10)
        })) as Map<*, *>
        assertEquals(listOf(owner.id), (members["Members"] as List<*>).map { (it as Map<*, *>)["UserId"] })
        val view = fragment.requireView()
        assertEquals("javascript:nativeReloadGroupMember()", shadowOf(view.findViewById<WebView>(R.id.group_user_webview)).lastLoadedUrl)
        assertEquals("群成员(1)", view.findViewById<AppTitleLayout>(R.id.group_user_titleLy).title.toString())
        env.eventCenter.editGroupData.value!!.let { assertEquals(5 to 1, it.editType to it.editNum) }
    }
}
