package cn.garbevel.shmapp.main.presentation

import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainActivity
import cn.garbevel.shmapp.main.presentation.group.GroupHomeFragment
import cn.garbevel.shmapp.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 13-15: my groups (joined and managed), the group home, and inviting friends to a group. */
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
        call("comics/v1/group/kick", """{"GroupId":"${group("DRAW01").id}","OpUserId":"${blue.id}"}""", painter)
        click("周末画画小组")
        find("您已不在本群")
        click("我知道了")
        assertFalse(AppHost.fragments(main).any { it is GroupHomeFragment })
        find("我加入的")
    }

    @Test
    fun `the owner invites friends through WeChat, and a full group only says so`() {
        loginAs(painter)
        val main = myGroups()
        click("周末画画小组")
        click("邀请")
        click("微信好友")
        assertEquals(WXEntryActivity::class.java.name, AppHost.nextStarted()!!.component!!.className)

        back(main)
        click("小小画室")
        click("已满员")
        assertEquals("群成员已到1人，暂不可邀请好友", toast())
        assertFalse(shows("微信好友", 500))
    }
}
