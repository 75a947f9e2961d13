/*
 * Tests CommentViewModule on MainTestEnv's synchronous data layer. Each call reaches the stub
 * server, and its result is read from the view model's LiveData after latest() idles the main
 * looper. Tests log in as painter or blue, then act on the server's last post. That post starts
 * with one comment, so the expected counts add it to the comments each test writes.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.LiveData
import cn.garbevel.shmapp.main.MainTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The post detail and comment rules, through CommentViewModule and MainRepository against the stub server (writing, replying, deleting and reporting: main/CommentJobTest). */
@RunWith(RobolectricTestRunner::class)
class CommentViewModuleTest {

    private val env = MainTestEnv()
    private val context = env.context
    private val server = env.server
    /**
     * JUnit makes a new instance per test, so each test gets a fresh view model and stub server.
     */
    private val viewModel = CommentViewModule(env.app, env.main, env.mapper(), env.schedulers, env.events)
    private val painter = server.backend.users.values.first { it.nick == "小画家" }
    private val blue = server.backend.users.values.first { it.nick == "阿蓝" }
    private val postId = server.backend.posts.keys.last()

    @After
    fun tearDown() = env.close()

    private fun login(u: stubs.server.User) = env.login(u)

    private fun <T> LiveData<T>.latest(): T? = env.latest(this)

    @Test
    fun `post detail, then the first comment page and the next from its LastId`() {
        login(painter)
        // 24 added plus the seed comment make 25, newest first. Page one runs from 第23条 down to
        // 第4条, and the next page holds 第3条 to 第0条 plus the seed comment, 5 in all.
        repeat(24) { viewModel.addComment(postId, "第${it}条", "", "null", blue.id) }
        viewModel.getPostDetail(postId)
        assertEquals(postId, viewModel.postData.latest()!!.info!!.postId)
        assertEquals(25, viewModel.postData.latest()!!.info!!.commentCount)

        viewModel.loadCommentList(postId, 0, 20)
        val first = viewModel.commentOneList.latest()!!
        assertEquals(20, first.infos!!.size)
        assertEquals("第23条", first.infos!![0].text)
        viewModel.loadCommentList(postId, first.lastId, 20)
        val next = viewModel.commentOneList.latest()!!
        assertEquals(5, next.infos!!.size)
        assertEquals("颜色很舒服！", next.infos!!.last().text)
        // No shared ids shows the second request started after lastId rather than from the top.
        assertTrue(next.infos!!.none { c -> first.infos!!.any { it.id == c.id } })
    }

    @Test
    fun `a post that does not exist comes without info`() {
        login(painter)
        viewModel.getPostDetail("p-gone")
        // A missing post still delivers data, with null info, and posts no state.
        assertNull(viewModel.postData.latest()!!.info)
        assertNull(viewModel.postDataState.latest())
    }

    @Test
    fun `replies expand ten at a time and continue after the last one shown`() {
        login(blue)
        viewModel.loadCommentList(postId, 0, 20)
        val top = viewModel.commentOneList.latest()!!.infos!!.single()
        // Twelve replies to the only top comment. At ten per page, the request from the adapter's
        // last id returns the remaining two.
        repeat(12) { viewModel.addReplayComment(top.id, "回复$it", postId, "null") }

        val adapter = CommentReplayAdapter(context, top.id)
        viewModel.loadCommentReplayList(postId, top.id, 0, 10)
        adapter.replaceReplayList(viewModel.commentReplayList.latest()!!)
        assertEquals(10, adapter.itemCount)
        viewModel.loadCommentReplayList(postId, top.id, adapter.getLastId(), 10)
        adapter.addAll(viewModel.commentReplayList.latest()!!)
        assertEquals(12, adapter.itemCount)
        // Twelve distinct ids show the appended page repeats none of the first.
        assertEquals(12, (0 until 12).map { (adapter.getItem(it) as cn.garbevel.shmapp.main.data.CommentDetail).id }.toSet().size)
    }

    @Test
    fun `a blank comment, a second delete and a report of an unknown comment end in errors`() {
        login(blue)
        // Whitespace-only text must end in an error state.
        viewModel.addComment(postId, "   ", "", "null", painter.id)
        assertTrue(viewModel.addCommentState.latest()!!.isError)
        viewModel.loadCommentList(postId, 0, 20)
        val top = viewModel.commentOneList.latest()!!.infos!!.single()
        viewModel.deleteComment(postId, top.id, 1)
        assertEquals(1, viewModel.deleteCommentData.latest()!!.deletedCommentNum)
        // The first delete reported one removed comment, so repeating it for the same id must
        // fail.
        viewModel.deleteComment(postId, top.id, 2)
        assertTrue(viewModel.deleteCommentState.latest()!!.isError)
        viewModel.reportPost("c-gone", blue.mid)
        assertTrue(viewModel.reportState.latest()!!.isError)
    }
}
