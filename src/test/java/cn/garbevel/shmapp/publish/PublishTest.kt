/*
 * Exercises the publish editor's view model, the photo location reader and the feed's upload path
 * against PublishTestEnv's stub server and real repositories. Each check builds new view models
 * from the env, so a draft only survives through storage, never through the object. Uploads finish
 * later, so a test runs the main looper with idleUntil until the post leaves its current state: 3
 * for pending, then 1 once published or 2 when left for retry.
 */
package cn.garbevel.shmapp.publish

import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import cn.garbevel.shmapp.publish.common.PublishArguments
import com.app.base.data.models.Tag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Publishing a post: the draft, the photo's position, and the upload the feed runs afterwards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PublishTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishTest {

    /**
     * Each test starts logged in as 小画家; close clears PublishTestEnv.current and stops the server.
     */
    private val env = PublishTestEnv().apply { login("小画家") }

    @After
    fun tearDown() = env.close()

    @Test
    fun `a kept draft comes back in the next editor, a discarded one does not`() {
        val photo = env.photo()
        env.newDataViewModel().apply {
            content = "草稿：雨后的街"
            addPhotos(listOf(photo))
            // saveToLocal writes the draft to storage, where the next view model finds it.
            saveToLocal()
        }

        val restored = env.newDataViewModel()
        assertTrue(restored.hasSavedData())
        assertEquals("草稿：雨后的街", restored.content)
        assertEquals(listOf(photo), restored.photoList.map { it.uri })

        // A draft of another activity is not taken into an editor opened for a new activity.
        assertFalse(env.newDataViewModel(PublishArguments(Tag(id = "a-other", groupId = "g"))).hasSavedData())

        restored.cleanSavedData()
        // cleanSavedData removes the draft for every later editor too.
        assertFalse(env.newDataViewModel().hasSavedData())
    }

    @Test
    fun `the photo's EXIF position is read in AMap's coordinates, a photo without one has none`() {
        // WGS-84 position of Tiananmen Square; AMap coordinates are GCJ-02, a few hundred metres off.
        val photo = env.photo(39.9017 to 116.3913)
        val location = env.locationReader.readLocation(photo)!!
        assertEquals(39.9031, location.gpsLatitude, 0.003)
        assertEquals(116.3975, location.gpsLongitude, 0.003)
        // A photo without GPS tags gives null.
        assertEquals(null, env.locationReader.readLocation(env.photo()))
        // minutes and seconds as rationals of another denominator, as some cameras write them
        val rational = env.photo(39.9017 to 116.3913).also {
            // Writes the latitude as 39 degrees, 5410/100 minutes and 60/100 seconds: 39 + 54.1/60
            // + 0.6/3600 is about 39.9018, so the same expected value holds.
            ExifInterface(it.toFile()).apply { setAttribute(ExifInterface.TAG_GPS_LATITUDE, "39/1,5410/100,60/100") }.saveAttributes()
        }
        assertEquals(39.9031, env.locationReader.readLocation(rational)!!.gpsLatitude, 0.003)
    }

    @Test
    fun `a photo the server already knows is not uploaded again`() {
        val group = env.group("DRAW01")
        val photo = env.photo()
        val first = env.pendingPost("第二幅画", photo)
        env.feedViewModel.uploadPost(group.id, first)
        // Waits while the post is still pending.
        env.idleUntil { first.state != 3 }
        assertEquals(1, first.state)
        // The interceptor counted one upload request.
        assertEquals(1, env.uploadPaths.size)

        val again = env.pendingPost("同一幅画再发一次", photo)
        env.feedViewModel.uploadPost(group.id, again)
        env.idleUntil { again.state != 3 }
        assertEquals(1, again.state)
        // Still one request: the second post reuses the first photo's image id instead of
        // uploading it again.
        assertEquals(1, env.uploadPaths.size)
        assertEquals(first.imgList.single().id, again.imgList.single().id)
        // The group's two newest posts by seq are the second and first post.
        assertEquals(listOf("同一幅画再发一次", "第二幅画"), env.server.backend.posts.values
            .filter { it.gid == group.id }.sortedByDescending { it.seq }.take(2).map { it.text })
    }

    @Test
    fun `a failed upload marks the post for retry, and the retry publishes it`() {
        env.login("阿蓝")
        val post = env.pendingPost("发到别人的群", env.photo())
        // Blue's upload into FULL01 fails and leaves the post in state 2.
        env.feedViewModel.uploadPost(env.group("FULL01").id, post)
        env.idleUntil { post.state != 3 }
        assertEquals(2, post.state)

        // Uploading the same post again, now into DRAW01, publishes it with a non-empty image id.
        env.feedViewModel.uploadPost(env.group("DRAW01").id, post)
        env.idleUntil { post.state != 2 }
        assertEquals(1, post.state)
        assertNotEquals("", post.imgList.single().id)
    }
}
