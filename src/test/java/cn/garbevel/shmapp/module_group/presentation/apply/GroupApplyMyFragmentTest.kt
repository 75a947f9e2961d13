package cn.garbevel.shmapp.module_group.presentation.apply

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.module_group.GroupTestApp
import cn.garbevel.shmapp.module_group.GroupTestEnv
import cn.garbevel.shmapp.module_group.GroupTestHost
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.idleMain
import com.app.base.data.models.GroupTag
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.Req

@RunWith(RobolectricTestRunner::class)
@Config(application = GroupTestApp::class)
class GroupApplyMyFragmentTest {

    private val env = GroupTestEnv()

    @After
    fun tearDown() = env.stop()

    private fun open(tag: GroupTag): Pair<GroupApplyMyFragment, RecyclerView> {
        val host = Robolectric.buildActivity(GroupTestHost::class.java).create().start().resume().visible().get()
        host.component = env.component
        val fragment = newGroupApplyMyFragment(tag)
        host.show(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.groupApplyMyRvList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return fragment to list
    }

    private fun agreeFirstRow(list: RecyclerView) {
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.groupApplyTvAgree).performClick()
        idleMain()
    }

    @Test
    fun `agree approves the applicant, and a full group is refused without asking the server`() {
        env.login("小画家")
        val group = env.group("DRAW01")
        val applicant = env.server.backend.newUser("小绿")
        env.server.backend.routes.getValue("comics/v1/group/join/apply")(Req(JsonObject().apply {
            addProperty("UserId", applicant.id); addProperty("GroupId", group.id); addProperty("Reason", "想一起画")
        }))
        fun pending() = env.server.backend.routes.getValue("comics/v1/group/join/count")(Req(JsonObject().apply {
            addProperty("UserId", group.ownerId); addProperty("GroupId", group.id)
        })).let { (it as Map<*, *>)["Count"] }

        // the group is full: the tap only tells so
        val (_, fullList) = open(GroupTag(groupId = group.id, applyCount = 1, nums = 50, limit = 50))
        agreeFirstRow(fullList)
        assertEquals("这个群已经满员了", ShadowToast.getTextOfLatestToast())
        assertEquals(1, pending())

        val (fragment, list) = open(GroupTag(groupId = group.id, applyCount = 1, nums = 2, limit = 50))
        agreeFirstRow(list)
        assertEquals("通过申请", ShadowToast.getTextOfLatestToast())
        assertEquals(0, pending())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("已通过", row.findViewById<TextView>(R.id.groupApplyTvAgree).text.toString())
        assertEquals("群内成员 3", fragment.requireView().findViewById<TextView>(R.id.groupApplyMyTvNum).text.toString())
        assertEquals("新申请 0", fragment.requireView().findViewById<TextView>(R.id.groupApplyMyTvCount).text.toString())
    }
}
