/*
 * Exercises MainActivity's first-use guide, its bottom tabs, and the extras it reacts to when
 * started again with a new intent. main() logs the painter in, starts the screen and waits for the
 * seeded post. newIntent starts MainActivity with the given extras, and the checks then read the
 * same instance's fragments through shownFragments. The last test checks that one back press only
 * shows the exit tip and a second one finishes the screen.
 */
package cn.garbevel.shmapp.main

import android.content.Intent
import android.view.View
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.module_group.GroupMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first-use guide, the main tabs, the intents the main screen takes (page_key, action_key 4-7) and double back to exit. */
@RunWith(RobolectricTestRunner::class)
class MainJobTest : JobTest() {

    /**
     * The group is looked up lazily, by name, in the backend's groups.
     */
    private val group by lazy { server.backend.groups.values.first { it.name == "周末画画小组" } }

    private fun main(): MainActivity {
        loginAs(painter)
        return start(MainActivity::class.java).also { find("第一幅画：窗外的树") }
    }

    /** The main screen brought back to the front with [extras] (as a route or a push does). */
    private fun MainActivity.newIntent(extras: Intent.() -> Unit) {
        AppHost.start(Intent(this, MainActivity::class.java).apply(extras))
    }

    private fun shownFragments(main: MainActivity) = AppHost.fragments(main).map { it.javaClass.simpleName }

    @Test
    fun `the first-use guide shows until tapped, and the bottom tabs and page_key switch between feed, messages and me`() {
        val main = main()
        // The guide is visible on first start and hidden once tapped.
        val guide = main.findViewById<View>(R.id.moreFeedRelGuide)
        assertEquals(View.VISIBLE, guide.visibility)
        click(guide)
        assertEquals(View.GONE, guide.visibility)
        click(main.findViewById<View>(R.id.main_message))
        // The list of fragment names is the failure message, so a failure shows which fragments
        // were there.
        assertTrue(shownFragments(main).toString(), "MessageFragment" in shownFragments(main))
        assertFalse("FeedFragment" in shownFragments(main))

        // page_key 2 selects the me tab and 0 the feed.
        main.newIntent { putExtra("page_key", 2) }
        assertTrue(shownFragments(main).toString(), "MeFragment" in shownFragments(main))
        main.newIntent { putExtra("page_key", 0) }
        assertTrue(shownFragments(main).toString(), "FeedFragment" in shownFragments(main))

        main.finish() // a later start
        // A later start keeps the guide hidden, so its dismissal outlives the first screen.
        assertEquals(View.GONE, start(MainActivity::class.java).findViewById<View>(R.id.moreFeedRelGuide).visibility)
    }

    @Test
    fun `action keys open a post's comments, the message tab, a group home and the apply page`() {
        val main = main()
        // action_key 4 with feed_id_key opens that post's comments.
        main.newIntent { putExtra("action_key", 4); putExtra("feed_id_key", server.backend.posts.keys.first()) }
        find("评论 1")
        assertTrue("CommentDetailFragment" in shownFragments(main))

        main.newIntent { putExtra("action_key", 5) }
        // action_key 5 removes the comment fragment and shows messages.
        assertFalse("CommentDetailFragment" in shownFragments(main))
        assertTrue(shownFragments(main).toString(), "MessageFragment" in shownFragments(main))

        // action_key 6 with a group id opens that group's home, recognised by its description
        // text.
        main.newIntent { putExtra("action_key", 6); putExtra("group_id_key", group.id) }
        find("每个周末一起画画，互相点评")
        assertTrue(shownFragments(main).toString(), "GroupHomeFragment" in shownFragments(main))

        main.newIntent { putExtra("action_key", 7); putExtra("group_id_key", group.id) }
        // action_key 7 starts GroupMainActivity with group_type 5.
        val apply = AppHost.nextStarted()!!
        assertEquals(GroupMainActivity::class.java.name, apply.component!!.className)
        assertEquals(5, apply.getIntExtra("group_type", 0))
    }

    @Test
    fun `back once tells how to exit, back again finishes`() {
        val main = main()
        back(main)
        // The first back press shows the exit tip and keeps the activity running; the second one
        // finishes it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_exit_tips), toast())
        assertFalse(main.isFinishing)
        back(main)
        assertTrue(main.isFinishing)
    }
}
