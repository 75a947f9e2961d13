/*
 * Drives a post's comment screen, opened from the painter's feed. comments() logs in as the
 * painter, starts MainActivity, taps the comment icon on the seeded post's row and waits for the
 * post text; each test calls it before using comment(). comment() finds a row in the comment list
 * by its text, and send() types into whichever window holds the comment box. Each action is
 * confirmed by its toast, and the reply count and the second test's setup go through the server's
 * comment API.
 */
package cn.garbevel.shmapp.main

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.home.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A post's detail and its comments: write, reply, unfold replies, delete an own comment, report another's. */
@RunWith(RobolectricTestRunner::class)
class CommentJobTest : JobTest() {

    /**
     * The first post in the backend map, read on first use in a test.
     */
    private val postId by lazy { server.backend.posts.keys.first() }

    /**
     * Set by comments(), which must run before comment() is used.
     */
    private lateinit var main: MainActivity

    /** The comments of 阿蓝's post, opened from its row in 小画家's feed. */
    private fun comments() {
        loginAs(painter)
        main = start(MainActivity::class.java)
        click(row(main.findViewById(R.id.feedRvList), "第一幅画：窗外的树").findViewById<View>(R.id.feedTvComment))
        find("第一幅画：窗外的树")
    }

    /** The comment row that shows [text]. */
    private fun comment(text: String): View = row(main.findViewById(R.id.commentDetailRvList), text)

    /** Types [text] in the comment box that is open and sends it. */
    private fun send(text: String) {
        // Every window is searched, and the first one holding the comment box is used.
        val box = windows().firstNotNullOf { it.findViewById<EditText>(R.id.commentEtWrite) }
        box.setText(text)
        // The send button is taken from the same root view as the box.
        click(box.rootView.findViewById<View>(R.id.commentTvSend))
    }

    @Test
    fun `a comment is written and counted, and a comment answered`() {
        comments()
        // The seeded first comment and its label must show before writing.
        comment("评论 1")
        click("说点什么...")
        send("树画得真好")
        assertTrue(AppHost.waitFor { toast() == "评论成功" })
        comment("树画得真好")
        // The label moves from 评论 1 to 评论 2 once the new comment is added.
        comment("评论 2")

        click(comment("颜色很舒服！").findViewById<View>(R.id.commentTvReplay))
        send("同意")
        assertTrue(AppHost.waitFor { toast() == "回复成功" })
        // The reply is confirmed on the server: the post's comment list must contain a ReplyCnt of
        // 1.
        assertTrue(call("comics/v1/comment/list/get", """{"PostId":"$postId","LastId":0,"Limit":20}""", painter).contains("\"ReplyCnt\":1"))
    }

    @Test
    fun `replies unfold, an own comment is deleted with its replies, another's is reported`() {
        // The id of the first comment the server lists for the post, read before the UI opens.
        // Blue then replies to it and adds a comment of its own.
        val painters = JsonParser.parseString(call("comics/v1/comment/list/get", """{"PostId":"$postId","LastId":0,"Limit":20}""", painter))
            .asJsonObject["data"].asJsonObject["Infos"].asJsonArray[0].asJsonObject["Id"].asString
        call("comics/v1/comment/reply/create", """{"PostId":"$postId","UserId":"${blue.id}","CommentId":"$painters","Text":"谢谢夸奖","PostImgId":"null"}""", blue)
        call("comics/v1/comment/create", """{"PostId":"$postId","UserId":"${blue.id}","ReplyUserId":"${blue.id}","Text":"我自己也喜欢","PostImgId":"null","PostText":""}""", blue)
        comments()
        comment("评论 3")
        // Unfolds the replies under this comment; blue's reply must then show.
        click(comment("颜色很舒服！").findViewById<View>(R.id.commentTvStowReplay))
        comment("谢谢夸奖")
        // a comment written redraws the rows: the replies unfolded stay
        click("说点什么...")
        send("再看一遍")
        assertTrue(AppHost.waitFor { toast() == "评论成功" })
        comment("再看一遍")
        comment("谢谢夸奖")

        // The painter's own comment gets a delete option. Deleting it takes its replies along, and
        // the label falls back to 评论 2.
        click(comment("颜色很舒服！").findViewById<View>(R.id.commentIvOperation))
        click("删除")
        click("确定")
        assertTrue(AppHost.waitFor { toast() == "删除成功" })
        comment("评论 2")

        // Blue's comment gets a report option when the painter is viewing.
        click(comment("我自己也喜欢").findViewById<View>(R.id.commentIvOperation))
        click("举报")
        assertTrue(AppHost.waitFor { toast() == "举报该内容成功, 已通知管理员" })
    }

    @Test
    fun `comment rows reused while a long list scrolls keep one spacing for their replies`() {
        (1..8).forEach { call("comics/v1/comment/create", """{"PostId":"$postId","Text":"第${it}条"}""", blue) }
        comments()
        // Eight more comments make the list long enough for rows to be reused. The row's inner
        // reply list must still carry exactly one item decoration.
        assertEquals(1, comment("颜色很舒服！").findViewById<RecyclerView>(R.id.commentRvDetailList).itemDecorationCount)
    }
}
