/*
 * Runs MainActivity's my-groups screens against the stub server as blue or painter, checking the
 * texts shown and where taps lead. myGroups() starts the activity and opens the all-groups entry.
 * From there the tests switch between the joined and managed tabs and open a group home. Some
 * change the backend behind the app's back and check that the screens react. One opens the
 * description and invite dialogs across activity recreations.
 */
package cn.garbevel.shmapp.main.presentation

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainActivity
import cn.garbevel.shmapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMineJoinFragment
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMineMangerFragment
import cn.garbevel.shmapp.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My groups (joined and managed), the group home, and inviting friends to a group. */
@RunWith(RobolectricTestRunner::class)
class GroupJobTest : JobTest() {

    private fun myGroups(): MainActivity {
        val main = start(MainActivity::class.java)
        click("全部小组")
        return main
    }

    @Test
    fun `my groups lists the joined group, says when none is managed, and a row opens the group home`() {
        loginAs(blue)
        val main = myGroups()
        find("周末画画小组")
        click("我管理的")
        find("您没有管理任何群")
        click("我加入的")
        click("周末画画小组")
        find("群介绍：每个周末一起画画，互相点评")
        find("3人")
        find("画一只猫")
        main.findViewById<RecyclerView>(R.id.groupFeedRvList).scrollToPosition(1)
        find("第一幅画：窗外的树")
    }

    @Test
    fun `a member removed from the group is told so and goes back`() {
        loginAs(blue)
        val main = myGroups()
        find("周末画画小组")
        // Painter kicks blue through a direct server call while blue's list still shows the group,
        // so the next open meets the removal.
        call("comics/v1/group/kick", """{"GroupId":"${group("DRAW01").id}","OpUserId":"${blue.id}"}""", painter)
        click("周末画画小组")
        find("您已不在本群")
        click("我知道了")
        // After the notice is dismissed, no GroupHomeFragment may remain.
        assertFalse(AppHost.fragments(main).any { it is GroupHomeFragment })
        find("我加入的")
    }

    @Test
    fun `a pull after the user's groups are gone empties both lists`() {
        loginAs(painter)
        val main = myGroups()
        find("小小画室")
        // Removes every group painter owns straight from the backend, under the lock the tests use
        // for backend access.
        synchronized(server.backend) { server.backend.groups.values.removeIf { it.ownerId == painter.id } }
        val lists = listOf(GroupMineJoinFragment::class.java, GroupMineMangerFragment::class.java)
            .map { tab -> AppHost.fragments(main).first { tab.isInstance(it) }.requireView() }
        for (list in lists) {
            val refresh = list.findViewById<SwipeRefreshLayout>(R.id.base_refresh_layout)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
                    as SwipeRefreshLayout.OnRefreshListener).onRefresh()   // a pull
        }
        val shown = { lists.map { AppHost.texts(it) } }
        // Both tabs must show their empty text, and neither may still list the removed group.
        assertTrue(shown().toString(), AppHost.waitFor {
            shown().let { "您没有加入任何群" in it[0] && "您没有管理任何群" in it[1] && it.none { texts -> "小小画室" in texts } }
        })
    }

    @Test
    fun `the owner reads the description and invites friends through WeChat, both through a rotation, and a full group only says so`() {
        loginAs(painter)
        val main = myGroups()
        click("周末画画小组")
        click("群介绍：每个周末一起画画，互相点评")
        // Each recreation replaces the activity. The open dialog must come back, since the next
        // step finds its text.
        val again = AppHost.recreate(main)
        find("群ID：")
        click("知道了")
        click("邀请")
        val rotated = AppHost.recreate(again)
        click("微信好友")
        assertEquals(WXEntryActivity::class.java.name, AppHost.nextStarted()!!.component!!.className)

        back(rotated)
        click("小小画室")
        // This group is full at one member, so the invite only toasts and no share sheet opens.
        click("已满员")
        assertEquals("群成员已到1人，暂不可邀请好友", toast())
        assertFalse(shows("微信好友", 500))
    }
}
