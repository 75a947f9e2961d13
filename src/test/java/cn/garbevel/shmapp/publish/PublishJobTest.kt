package cn.garbevel.shmapp.publish

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Composing a post with a photo from the picker, its upload into the group's home, and the feed. */
@RunWith(RobolectricTestRunner::class)
class PublishJobTest : JobTest() {

    @Test
    fun `a post needs a photo and a text, then it is uploaded into the group's home and the feed`() {
        loginAs(painter)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = start(MainActivity::class.java)
        click("周末画画小组")
        click(main.findViewById<View>(R.id.groupIvPublish))
        val publish = next() as PublishActivity
        pickPhoto(publish)
        // Removing the only photo makes the publish stop at the missing photo.
        click("×")
        click("发布")
        assertEquals("还没上传照片呢", toast())
        click("+")
        pickPhoto(publish, 30.2590 to 120.1518) // by the West Lake: AMap's geocoding, on the stub server, names the place
        click("发布")
        // With a photo but no text, the publish stops at the missing text.
        assertEquals("也可以写写画作背后的故事", toast())
        type(cn.garbevel.shmapp.publish.R.id.publishEtContent, "第二幅画：雨后的街", publish)
        click("发布")

        // MainActivity is singleTask: the running one gets the post
        assertTrue(next() === main)
        find("发布成功")
        // Row 0 is the group home's header, so the new post is looked for from row 1.
        main.findViewById<RecyclerView>(R.id.groupFeedRvList).scrollToPosition(1) // the group's home, below its header
        assertTrue(AppHost.waitFor { "第二幅画：雨后的街" in AppHost.texts(main.window.decorView) })
        // The highest seq is the newest post.
        val post = server.backend.posts.values.maxByOrNull { it.seq }!!
        assertEquals("第二幅画：雨后的街", post.text)
        assertEquals("断桥残雪", post.imgs.single().label)
        back(main)
        // Going back leaves the group's home and shows the feed again.
        assertEquals(listOf("MainFragment", "FeedFragment"), AppHost.fragments(main).map { it.javaClass.simpleName }.take(2))
        assertTrue(AppHost.waitFor { "第二幅画：雨后的街" in AppHost.texts(main.window.decorView) })
    }
}
