/*
 * Tests FeedViewModule on MainTestEnv against a group created fresh for each test, so the feed
 * holds only posts the test publishes. setUp makes an owner and a member, creates the group as the
 * owner, and lets the member in by apply and agree. publish() then posts into that group straight
 * through the server's routes. Each test logs in before building its view model, then reads pages,
 * delete results or report state, idling the main looper where results arrive through LiveData.
 */
package cn.garbevel.shmapp.main.presentation.feed

import android.os.Looper
import cn.garbevel.shmapp.main.MainTestEnv
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.MultiFeedListData
import com.android.sdk.cache.TypeFlag
import com.app.base.data.models.User
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Req

/**
 * The feed's rules through FeedViewModule and MainRepository against the stub server: paging and the
 * cached first page, deleting and reporting (like and block: main/PostRowJobTest).
 */
@RunWith(RobolectricTestRunner::class)
class FeedViewModuleTest {

    private val env = MainTestEnv()
    private val server = env.server

    private lateinit var owner: stubs.server.User
    private lateinit var member: stubs.server.User
    private lateinit var groupId: String

    /** A server route called directly, as [token]'s user (seeding only). */
    @Suppress("UNCHECKED_CAST")
    private fun call(token: String, path: String, vararg kv: Pair<String, Any?>): Map<String, Any?> =
        synchronized(server.backend) {
            // A result that is not a map becomes an empty map.
            server.backend.routes.getValue(path)(Req(Gson().toJsonTree(mapOf(*kv)).asJsonObject, token)) as? Map<String, Any?> ?: emptyMap()
        }

    private fun publish(user: stubs.server.User, text: String): String {
        // A 40 by 30 image is made in the backend so the post has a photo id, and the width and
        // height sent below match it.
        val photo = synchronized(server.backend) { server.backend.png(0x808080, 40, 30) }
        val info = call(user.token, "comics/v1/post/add2group", "UserId" to user.id, "GroupId" to groupId, "Text" to text,
            "Images" to listOf(mapOf("Id" to photo, "Width" to 40, "Height" to 30)))["Info"] as Map<*, *>
        return info["PostId"] as String
    }

    @After
    fun tearDown() = env.close()

    @Before
    fun setUp() {
        owner = synchronized(server.backend) { server.backend.newUser("owner") }
        member = synchronized(server.backend) { server.backend.newUser("member") }
        // Joining takes two calls: the member applies, then the owner agrees, naming the member as
        // OpUserId.
        groupId = (call(owner.token, "comics/v1/group/create", "UserId" to owner.id, "Name" to "feed test")["Info"] as Map<*, *>)["Id"] as String
        call(member.token, "comics/v1/group/join/apply", "UserId" to member.id, "GroupId" to groupId)
        call(owner.token, "comics/v1/group/join/agree", "UserId" to owner.id, "GroupId" to groupId, "OpUserId" to member.id)
    }

    private val storageManager = env.storage

    private fun login(user: stubs.server.User) = env.login(user)

    private fun newViewModel() = env.feedViewModel()

    /**
     * toList collects every emission of loadPostList, and last() keeps the final page.
     */
    private fun FeedViewModule.page(pageNo: Int, size: Int): List<PostVO> = loadPostList(pageNo, size).toList().blockingGet().last()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `first page is cached and the next page continues from LastId`() {
        // Reversed so the ids run newest first, the order the feed returns.
        val ids = (1..5).map { publish(member, "post $it") }.reversed() // newest first
        login(owner)
        val viewModel = newViewModel()

        val first = viewModel.page(1, 2)
        assertEquals(ids.take(2), first.map { it.id })
        // Page 2 of size 2 must hold indices 2 and 3, continuing after page 1's last id.
        assertEquals(ids.subList(2, 4), viewModel.page(2, 2).map { it.id })

        // Only page 1 is kept under this key, so after page 2 loads it still holds the first two
        // ids.
        val cached = storageManager.userStorage()
            .getEntity<MultiFeedListData>("post_more_feed_list_cache_key", object : TypeFlag<MultiFeedListData>() {}.type)
        assertEquals(ids.take(2), cached!!.infos!!.map { it.postId })
    }

    @Test
    fun `an own post is deleted, another member's is not`() {
        val own = publish(member, "mine")
        val others = publish(owner, "the owner's")
        login(member)
        val viewModel = newViewModel()

        // Both results are LiveData, read only after idle() has delivered them.
        val deleted = viewModel.deletePost(own)
        val refused = viewModel.deletePost(others)
        idle()
        assertTrue(deleted.value!!.isSuccess)
        assertTrue(refused.value!!.isError)
        // The member's own post is gone, and the refused delete left the owner's post.
        assertEquals(listOf(others), viewModel.page(1, 10).map { it.id })
    }

    @Test
    fun `a reported post leaves the reporter's feed`() {
        val reported = publish(member, "reported")
        val kept = publish(member, "kept")
        login(owner)
        val viewModel = newViewModel()

        // Success alone is not enough: the reported post must also be missing from the reporter's
        // next page.
        viewModel.reportPost(reported, owner.mid)
        idle()
        assertTrue(viewModel.reportState.value!!.isSuccess)
        assertEquals(listOf(kept), viewModel.page(1, 10).map { it.id })
    }
}
