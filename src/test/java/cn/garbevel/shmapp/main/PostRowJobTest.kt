/*
 * Drives MainActivity's feed as a logged-in user and acts on single post rows, then checks both
 * the screen and the stub server's backend. Each test goes through feed(), which logs in as
 * painter, starts the activity and waits for the seed post's row, so the list is loaded before any
 * tap. Rows are found by their text through row(). Server effects such as likes, deletions and new
 * posts are polled with AppHost.waitFor, because the app's requests finish after the click
 * returns. The failed-publish cases stop the server before giving MainActivity a publishing
 * intent, so the upload fails and a retry row appears.
 */
package cn.garbevel.shmapp.main

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.common.ImageLocationDialog
import cn.garbevel.shmapp.publish.PublishActivity
import cn.garbevel.shmapp.wxapi.WXEntryActivity
import com.app.base.AppContext
import com.app.base.router.EditPostInfo
import com.app.base.router.ImageInfo
import com.app.base.router.PublishingPostInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

/** What a post row in the feed offers: like, comments, profile, group, location, photos, share, its menu and retry. */
@RunWith(RobolectricTestRunner::class)
class PostRowJobTest : JobTest() {

    /**
     * The first post in the backend's map, which the tests treat as the seed post behind the first
     * painting's row. It is lazy, so the backend is read only when a test first uses it.
     */
    private val seedPost by lazy { server.backend.posts.values.first() }
    /**
     * Set by feed() and reassigned after a recreation, so row() always searches the current
     * activity's list.
     */
    private lateinit var main: MainActivity

    /**
     * The tests publish any extra posts before calling this.
     */
    private fun feed(): MainActivity {
        loginAs(painter)
        main = start(MainActivity::class.java)
        return main.also { row("第一幅画：窗外的树") }
    }

    /** The feed row that shows [text]. */
    private fun row(text: String, millis: Long = 8000): View = row(main.findViewById(R.id.feedRvList), text, millis)

    /**
     * True when a row with this text turns up with a 1000 ms allowance instead of the default.
     * row()'s failure is swallowed, so a missing row reads as false rather than failing the test.
     */
    private fun listed(text: String) = runCatching { row(text, 1000) }.isSuccess

    /**
     * Once the post is liked the label reads as the count, and with no likes it reads as the plain
     * label.
     */
    private fun likes(text: String) = row(text).findViewById<TextView>(R.id.feedTvLike).text.toString()

    private fun View.tap(id: Int) = click(findViewById<View>(id))

    /**
     * One string of the fragments' simple class names, used both for the contains checks and as
     * the assertion message.
     */
    private fun opened(main: MainActivity) = AppHost.fragments(main).map { it.javaClass.simpleName }.toString()

    @Test
    fun `a like counts at once and reaches the server, a second tap takes it back`() {
        feed()
        row("第一幅画：窗外的树").tap(R.id.feedTvLike)
        assertEquals("1", likes("第一幅画：窗外的树"))
        assertTrue(AppHost.waitFor(3000) { painter.id in seedPost.likes })
        row("第一幅画：窗外的树").tap(R.id.feedTvLike)
        assertTrue(AppHost.waitFor(3000) { seedPost.likes.isEmpty() })
        assertEquals("赞", likes("第一幅画：窗外的树"))
    }

    @Test
    fun `the comment icon, the avatar and the group name open the comments, the profile and the group home`() {
        // Each tap is judged by the fragment it adds. back() between taps closes that fragment, so
        // the next tap starts from the bare feed.
        val main = feed()
        row("第一幅画：窗外的树").tap(R.id.feedTvComment)
        find("颜色很舒服！")
        assertTrue(opened(main), "CommentDetailFragment" in opened(main))
        back(main)
        assertFalse("CommentDetailFragment" in opened(main))

        row("第一幅画：窗外的树").tap(R.id.feedIvAvatar)
        assertTrue(opened(main), AppHost.waitFor { "ProfileDetailFragment" in opened(main) })
        back(main)

        row("第一幅画：窗外的树").tap(R.id.feedTvPostTime)
        find("每个周末一起画画，互相点评")
        assertTrue(opened(main), "GroupHomeFragment" in opened(main))
    }

    @Test
    fun `the location opens the photo's place, also through a rotation, a photo opens the gallery`() {
        // The label given here is the place the location dialog must still show after the
        // rotation.
        publish(blue, "江边写生", label = "滨江公园")
        feed()
        click(row("江边写生").findViewById<View>(R.id.feedTvLocation))
        assertTrue(opened(main), AppHost.waitFor { "ImageLocationDialog" in opened(main) })
        // Recreation replaces the activity, so main is reassigned and the dialog is looked up
        // again among the restored fragments.
        main = AppHost.recreate(main) as MainActivity
        // single() also asserts the dialog was restored exactly once. Its window's decor view
        // holds the place text.
        val place = AppHost.fragments(main).filterIsInstance<ImageLocationDialog>().single().dialog!!.window!!.decorView
        assertTrue(AppHost.texts(place).toString(), AppHost.waitFor { "滨江公园" in AppHost.texts(place) })
        back(main)

        // The grid's first child is the only image of the post published above, so the gallery's
        // pager has one page.
        click((row("江边写生").findViewById<ViewGroup>(R.id.feedGridPostPhotos)).getChildAt(0))
        val gallery = next() as GalleryActivity
        assertEquals(1, gallery.findViewById<androidx.viewpager.widget.ViewPager>(R.id.galleryVpPhotos).adapter!!.count)
    }

    @Test
    fun `share hands the post to WeChat`() {
        feed()
        row("第一幅画：窗外的树").tap(R.id.feedTvShare)
        click("微信")
        assertEquals(WXEntryActivity::class.java.name, AppHost.nextStarted()!!.component!!.className)
    }

    @Test
    fun `an own post is deleted, or deleted and opened again in the publisher`() {
        // publish returns the post's key, checked below against the backend's posts map.
        val gone = publish(painter, "要删的画")
        publish(painter, "要重发的画")
        feed()
        row("要删的画").tap(R.id.feedIvOperation)
        click("删除")
        find("确定删除么？")
        click("确定")
        assertTrue(AppHost.waitFor { gone !in server.backend.posts })
        assertFalse(listed("要删的画"))

        // Delete-and-republish must remove the post on the server and start PublishActivity with
        // an EditPostInfo extra.
        row("要重发的画").tap(R.id.feedIvOperation)
        click("删除重发")
        click("确定")
        val publisher = AppHost.nextStarted()!!
        assertEquals(PublishActivity::class.java.name, publisher.component!!.className)
        assertNotNull(publisher.getParcelableExtra<EditPostInfo>("edit_post_key"))
        assertTrue(server.backend.posts.values.none { it.text == "要重发的画" })
    }

    @Test
    fun `a post that failed to publish for want of the network is published by a tap on its retry`() {
        val main = feed()
        // Kept so the server restarts on the same port the app already talks to.
        val port = URI(base).port
        server.stop()
        // With the server stopped, these extras make MainActivity publish into the seed post's
        // group, which ends in the retry row.
        AppHost.start(Intent(main, MainActivity::class.java).putExtra("action_key", 1).putExtra("post_info_key",
            PublishingPostInfo(seedPost.gid, 3, "雨后的街", listOf(ImageInfo(Uri.fromFile(photo()))))))
        val retry = find("发布失败，点击重试", 20_000)
        // Restarted before the tap so the retried upload reaches the backend.
        server.start(port)
        click(retry)
        assertTrue(AppHost.waitFor(15_000) { server.backend.posts.values.any { it.text == "雨后的街" } })
    }

    @Test
    fun `a post that failed to publish opens no comments or profile from a reused row, and its menu deletes it`() {
        feed()
        server.stop()
        AppHost.start(Intent(main, MainActivity::class.java).putExtra("action_key", 1).putExtra("post_info_key",
            PublishingPostInfo(seedPost.gid, 3, "雨后的街", listOf(ImageInfo(Uri.fromFile(photo()))))))
        find("发布失败，点击重试", 20_000)
        // the row of a published post bound to the failed one, as a recycled row is
        val list = main.findViewById<RecyclerView>(R.id.feedRvList)
        // Binding the failed post into a published post's holder mimics a recycled row. Taps on
        // its comment and avatar must then open nothing.
        val failedAt = list.getChildAdapterPosition(row("雨后的街"))
        val reused = list.getChildViewHolder(row("第一幅画：窗外的树"))
        val ownAt = list.getChildAdapterPosition(reused.itemView)
        list.adapter!!.bindViewHolder(reused, failedAt)
        reused.itemView.findViewById<View>(R.id.feedTvComment).performClick()
        reused.itemView.findViewById<View>(R.id.feedIvAvatar).performClick()
        // Gives any navigation the taps might start time to add its fragment before the check.
        AppHost.waitFor(300)
        assertFalse(opened(main), "CommentDetailFragment" in opened(main) || "ProfileDetailFragment" in opened(main))
        // Rebinding the holder to its own position keeps later row lookups matching their text.
        list.adapter!!.bindViewHolder(reused, ownAt)

        row("雨后的街").tap(R.id.feedIvOperation)
        click("删除")
        click("确定")
        assertFalse(listed("雨后的街"))
    }

    @Test
    fun `another's post is reported, and in audit mode its author blocked`() {
        publish(blue, "阿蓝的第二幅")
        publish(blue, "阿蓝的第三幅")
        publish(painter, "我的画")
        feed()
        row("第一幅画：窗外的树").tap(R.id.feedIvOperation)
        assertFalse(shows("拉黑", 300))
        click("举报")
        assertTrue(AppHost.waitFor { toast() == "举报该内容成功, 已通知管理员" })

        AppContext.storageManager().userStorage().putBoolean("is_audit", true)
        row("阿蓝的第二幅").tap(R.id.feedIvOperation)
        click("拉黑")
        assertTrue(AppHost.waitFor { !listed("阿蓝的第二幅") })
        assertFalse(listed("阿蓝的第三幅"))
        assertTrue(listed("我的画"))
    }
}
