package cn.garbevel.shmapp.main.presentation.group

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The group home's data (group, activity cards, members, posts) and the invite rule, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class GroupHomeDataTest {

    private val env = GroupTestEnv()
    private val vm = env.viewModel

    @After
    fun tearDown() = env.server.stop()

    @Test
    fun `a member gets the group, its activity, its members and its posts`() {
        env.login(env.blue)
        val g = env.group("DRAW01")
        vm.getGroupInfo(g.id)
        val info = env.latest(vm.getInfoData)!!.info!!
        assertEquals(1, info.state)
        assertEquals("周末画画小组", info.name)
        assertEquals(env.painter.id, info.ownerId)
        assertEquals(2, info.nums)

        vm.postActivityList(g.id)
        assertEquals(1, env.latest(vm.activityList)!!.infos!!.size)
        vm.postGroupUserList(g.id, 10, 0)
        val users = env.latest(vm.groupUserList)!!
        assertEquals(env.painter.id, users.owner!!.userId)
        assertTrue(users.members!!.any { it.userId == env.blue.id })

        val posts = vm.startLoadFeedPost(g.id, 20, 0).blockingLast()
        assertEquals(listOf("第一幅画：窗外的树"), posts.map { it.rawText })
    }

    @Test
    fun `a non-member is told he is no longer in the group`() {
        env.login(env.blue)
        val g = env.group("FULL01")
        vm.getGroupInfo(g.id)
        // GroupInfoObserver keeps the page only for state 1; any other state shows "您已不在本群".
        assertEquals(0, env.latest(vm.getInfoData)!!.info!!.state)
        vm.postGroupUserList(g.id, 10, 0)
        assertNull(env.latest(vm.groupUserList))
        assertEquals("您已不在本群", env.latest(vm.groupUserState)!!.error()!!.message)
    }

    @Test
    fun `the invite is refused when the group is full`() {
        env.login(env.painter)
        vm.getGroupInfo(env.group("FULL01").id)
        val full = env.latest(vm.getInfoData)!!.info!!
        // A full group never opens the invite dialog (which would need the fragment attached).
        GroupHomeGroupCallback(GroupHomeFragment()).inviteUser(full)
        assertEquals("群成员已到1人，暂不可邀请好友", ShadowToast.getTextOfLatestToast())
    }
}
