/*
 * Checks the main feed for the painter after blue has published 21 posts, and the empty-groups
 * panels for a new user. The second test files a join application through the API, then restarts
 * the main screen to see the pending-application panel replace the no-groups one.
 */
package cn.garbevel.shmapp.main

import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.home.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed of all my groups, its groups header, paging, and the panels of a user without groups. */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest : JobTest() {

    @Test
    fun `the feed shows my groups above the posts and loads the next page at the end`() {
        (1..21).forEach { publish(blue, "第${it}张") }
        loginAs(painter)
        val main = start(MainActivity::class.java)
        // The newest post, 第21张, shows in the feed.
        find("第21张")
        assertTrue(shows("小小画室"))
        assertTrue(shows("全部小组"))

        val list = main.findViewById<RecyclerView>(R.id.feedRvList)
        // Scrolls to the last item until the adapter holds at least 23 items: the groups header
        // plus 22 posts, the 21 new ones and the seeded one. That count requires the next page to
        // have loaded.
        assertTrue(AppHost.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount >= 1 + 22 })
        find("第一幅画：窗外的树")
    }

    @Test
    fun `a user without groups is offered to apply or create, and sees a pending application`() {
        // The new user is created inside the backend's monitor.
        val newcomer = synchronized(server.backend) { server.backend.newUser("小新") }
        loginAs(newcomer)
        val first = start(MainActivity::class.java)
        find("你还没有加入任何小组")
        find("申请加入小组")

        val group = server.backend.groups.values.first { it.name == "周末画画小组" }
        call("comics/v1/group/join/apply", """{"UserId":"${newcomer.id}","GroupId":"${group.id}"}""", newcomer)
        first.finish() // the app is left, and opened again
        val again = start(MainActivity::class.java)
        val seen = { AppHost.texts(again.window.decorView) }
        // The texts seen are passed as the failure message; waitFor polls until the
        // pending-application text shows.
        assertTrue(seen().toString(), AppHost.waitFor { "加入小组的申请已提交，等待审核" in seen() })
        assertTrue("查看我的小组" in seen())
        assertFalse("你还没有加入任何小组" in seen())
    }
}
