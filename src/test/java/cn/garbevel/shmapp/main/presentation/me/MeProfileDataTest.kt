/*
 * Checks MeViewModel's paging of the logged-in user's own posts against MainTestEnv's stub server,
 * taking the last emission of each startLoadPost call with blockingLast. Blue has one seeded post
 * and publishes two more, while painter's post must never show up on blue's pages.
 */
package cn.garbevel.shmapp.main.presentation.me

import cn.garbevel.shmapp.main.MainTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The me tab's own posts page by page, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MeProfileDataTest {

    private val env = MainTestEnv()

    @After
    fun tearDown() = env.close()

    @Test
    fun `own posts come newest first, and the next page goes on after the last one`() {
        env.login(env.blue)
        env.publish(env.blue, "第二幅画")
        env.publish(env.blue, "第三幅画")
        env.publish(env.painter, "别人的画")
        val vm = MeViewModel(env.app, env.main, env.schedulers, env.mapper(), env.events)

        // Page 1 of size 2 holds blue's two newest posts; page 2 holds the seeded post, the third
        // of three, and nothing of painter's.
        assertEquals(listOf("第三幅画", "第二幅画"), vm.startLoadPost(1, 2).blockingLast().map { it.rawText })
        assertEquals(listOf("第一幅画：窗外的树"), vm.startLoadPost(2, 2).blockingLast().map { it.rawText })
        // a refresh starts from the first page again
        assertEquals(listOf("第三幅画", "第二幅画"), vm.startLoadPost(1, 2).blockingLast().map { it.rawText })
    }
}
