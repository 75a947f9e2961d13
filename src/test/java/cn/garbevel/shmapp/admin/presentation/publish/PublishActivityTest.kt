package cn.garbevel.shmapp.admin.presentation.publish

import cn.garbevel.shmapp.activity.ActivityTestEnv
import cn.garbevel.shmapp.activity.ActivityTestEnv.Companion.DAY
import cn.garbevel.shmapp.admin.data.PostIdeaRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner picks an idea (paged by 6) and publishes an activity from it; an end before the start is refused. */
@RunWith(RobolectricTestRunner::class)
class PublishActivityTest {

    private val env = ActivityTestEnv()
    private val now = System.currentTimeMillis()

    @After
    fun tearDown() = env.server.stop()

    @Test
    fun `an idea from the picker becomes a not-started activity, a start after the end is refused`() {
        env.login(env.painter)
        val ideas = env.adminViewModel
        ideas.getIdeaList(6, 0)
        val page1 = env.latest(ideas.ideaList)!!
        ideas.getIdeaList(6, page1.lastId)
        val page2 = env.latest(ideas.ideaList)!!
        // Loading page 2 leaves the delivered page 1 (the idea list's backing list) as it was.
        assertEquals(listOf(6, 1), listOf(page1.infos!!.size, page2.infos!!.size))
        val idea = page2.infos!!.single()

        val publish = env.publishViewModel
        publish.postIdea(PostIdeaRequest(env.painter.id, env.group.id, idea.originalId, now + 8 * DAY, now + DAY))
        assertEquals("结束时间必须晚于开始时间", env.latest(publish.postState)!!.error()!!.message)
        publish.postIdea(PostIdeaRequest(env.painter.id, env.group.id, idea.originalId, now + DAY, now + 8 * DAY))
        assertTrue(env.latest(publish.postState)!!.isSuccess)

        val list = env.activityViewModel()
        list.postActivityList(20, env.group.id, 0, 3)
        assertEquals(listOf(idea.title), env.latest(list.activityList)!!.get()!!.map { it.title })
    }
}
