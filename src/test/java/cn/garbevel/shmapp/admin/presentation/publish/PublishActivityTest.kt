package cn.garbevel.shmapp.admin.presentation.publish

import cn.garbevel.shmapp.activity.ActivityTestEnv
import cn.garbevel.shmapp.activity.ActivityTestEnv.Companion.DAY
import cn.garbevel.shmapp.admin.data.PostIdeaRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ideas the owner picks from, paged by 6, and the server refusing an activity that ends before it starts. */
@RunWith(RobolectricTestRunner::class)
class PublishActivityTest {

    private val env = ActivityTestEnv()
    private val now = System.currentTimeMillis()

    @After
    fun tearDown() = env.server.stop()

    @Test
    fun `ideas come six a page, and the server refuses an activity that ends before it starts`() {
        env.login(env.painter)
        val ideas = env.adminViewModel
        ideas.getIdeaList(6, 0)
        val page1 = env.latest(ideas.ideaList)!!
        // The second page goes on from the first page's last id; the stub holds 6 + 1 ideas.
        ideas.getIdeaList(6, page1.lastId)
        val page2 = env.latest(ideas.ideaList)!!
        // Loading page 2 leaves the delivered page 1 (the idea list's backing list) as it was.
        assertEquals(listOf(6, 1), listOf(page1.infos!!.size, page2.infos!!.size))
        val idea = page2.infos!!.single()

        val publish = env.publishViewModel
        // Starts in eight days and ends in one: the reversed order the server must refuse.
        publish.postIdea(PostIdeaRequest(env.painter.id, env.group.id, idea.originalId, now + 8 * DAY, now + DAY))
        assertEquals("结束时间必须晚于开始时间", env.latest(publish.postState)!!.error()!!.message)
    }
}
