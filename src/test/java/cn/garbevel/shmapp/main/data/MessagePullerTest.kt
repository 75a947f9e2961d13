/*
 * Tests MessagePuller and the Room database MainDb against a stub server, with io work on real
 * threads. The tests cover storing and acknowledging the server's messages, paging past a full
 * page, the new-message flag set from the last visited time, and migrating a version 1 file. Each
 * test calls open() only after its seeding, because open() logs blue in and creates the database
 * and puller, and the migration case must write the old file first. Work runs off the test thread,
 * so results are polled with waitFor against both the local rows and the server's unacknowledged
 * list. tearDown stops the puller before closing the database and the server.
 */
package cn.garbevel.shmapp.main.data

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.NewMessageEvent
import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.data.app.AppRepository
import com.app.base.data.app.StorageManager
import com.app.base.data.models.User
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Req
import stubs.server.StubServer

/** MessagePuller and the message database (MainDb on Robolectric's SQLite) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MessagePullerTest {

    /**
     * Utils is initialised here, before the repositories below are built.
     */
    private val context = RuntimeEnvironment.getApplication().also { Utils.init(it) }   // as AppContext.onCreate does
    private val server = StubServer()
    private val factory = ServiceFactory(OkHttpClient(), server.start())
    // Room refuses the main (test) thread, so the puller's io work runs on real threads.
    private val schedulers = object : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.io()
        // Computation also goes to io, so no database work lands on the test thread.
        override fun computation(): Scheduler = Schedulers.io()
        // Trampoline runs ui callbacks on the thread that delivers them, not on the main looper.
        override fun ui(): Scheduler = Schedulers.trampoline()
    }
    private val storage = StorageManager(context)
    private val app = AppRepository(context, factory, schedulers, storage)
    private val events = MainEventCenter()
    private val painter = server.backend.users.values.first { it.nick == "小画家" }
    private val blue = server.backend.users.values.first { it.nick == "阿蓝" }
    /**
     * Messages made by comment() point at this post, and the migration test needs the server to
     * know it.
     */
    private val postId = server.backend.posts.keys.last()
    private lateinit var db: MainDb
    private lateinit var puller: MessagePuller

    /**
     * Opens the database for blue, whose file name the migration test builds from blue.mid.
     */
    private fun open() {
        app.saveUser(User(id = blue.id, mid = blue.mid, nick = blue.nick, token = blue.token))
        db = MainDb.newInstance(context, app)
        puller = MessagePuller(factory.create(MainApi::class.java), app, events, schedulers, db, storage)
    }

    @After
    fun tearDown() {
        // Guarded because a test can fail before open(), leaving the lateinit fields unset.
        if (::puller.isInitialized) puller.stop()
        if (::db.isInitialized) db.close()
        server.stop()
    }

    /**
     * Calls a route handler in-process, with the pairs sent as a JSON body.
     */
    private fun call(path: String, vararg kv: Pair<String, Any>): Any? =
        server.backend.routes.getValue(path)(Req(Gson().toJsonTree(mapOf(*kv)).asJsonObject))

    /**
     * Each call adds one message for blue on the server, on top of the one already seeded.
     */
    private fun comment(text: String) = call("comics/v1/comment/create", "UserId" to painter.id, "PostId" to postId,
        "Text" to text, "PostText" to "第一幅画：窗外的树")

    /** Messages the server still holds for 阿蓝 (not acknowledged). */
    private fun unacked(): Int =
        ((call("comics/v1/msg/list/fetch", "UserId" to blue.id, "LastSeqId" to 0, "Limit" to 100) as Map<*, *>)["Infos"] as List<*>).size

    /**
     * Room refuses main-thread queries, so the read runs on io and blocks for its result.
     */
    private fun rows(): List<MessageV2> =
        Single.fromCallable { db.messageV2Dao().loadMessagesDirectly() }.subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Polls every 50 ms for up to 15 s. check throws IllegalStateException naming the wait when
     * time runs out.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            Thread.sleep(50)
        }
    }

    /**
     * Idles the main looper first so a value posted to the LiveData has been delivered.
     */
    private fun newMessageEvent(): NewMessageEvent? {
        shadowOf(Looper.getMainLooper()).idle()
        return events.newMessageEvent.value
    }

    @Test
    fun fetchStoresMessagesAndAcknowledgesThem() {
        open()
        puller.start()
        // Both conditions are needed, because a stored row can appear before the acknowledgement
        // empties the server's list.
        waitFor("stored and acknowledged") { rows().size == 1 && unacked() == 0 }
        val message = rows().single()
        assertEquals(painter.id, message.FromUserId)
        assertEquals(200, message.contentObj.Op)
        assertEquals("颜色很舒服！", message.contentObj.Text)
        assertEquals(postId, message.contentObj.SrcId)
    }

    @Test
    fun fullPageContinuesFromEndSeqId() {
        repeat(MESSAGE_PAGE_COUNT + 1) { comment("第${it}条") }   // 32 messages: a full page and 2 more
        open()
        puller.start()
        // Getting MESSAGE_PAGE_COUNT + 2 rows shows the puller asked again after the full first
        // page instead of stopping.
        waitFor("both pages stored and acknowledged") { rows().size == MESSAGE_PAGE_COUNT + 2 && unacked() == 0 }
    }

    @Test
    fun newMessageFlagComparesWithLastVisitedTime() {
        open()
        // visited later than every message: nothing new
        puller.saveLatestVisitedMessage(MessageV2(CreateTime = System.currentTimeMillis() + 60_000))
        puller.start()
        waitFor("first fetch") { unacked() == 0 && rows().size == 1 }
        // Leaves time for any event to be posted before the null check.
        Thread.sleep(300)
        assertNull(newMessageEvent())

        // visited the stored message, then a later one arrives: new
        puller.saveLatestVisitedMessage(rows().first())
        // Keeps the new comment's create time after the visited row's.
        Thread.sleep(5)
        comment("又一条")
        // Restarting makes the puller fetch again, so the later message arrives.
        puller.stop()
        puller.start()
        waitFor("second fetch") { unacked() == 0 && rows().size == 2 }
        waitFor("new-message dot") { newMessageEvent() == NewMessageEvent.NewMessage }
    }

    @Test
    fun migrationMapsOldMessageIds() {
        // a version 1 file of this user, with two old messages: one of a post the server knows, one of a gone post
        val file = context.getDatabasePath("${blue.mid}_main_db").apply { parentFile?.mkdirs() }
        // The plain SQLite file gets the old table and version 1, so opening MainDb runs its
        // migration.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` TEXT NOT NULL, `ct` INTEGER NOT NULL, `fromUid` INTEGER NOT NULL, `fromUserHurl` TEXT NOT NULL, `fromUserName` TEXT NOT NULL, `img` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `msgType` INTEGER NOT NULL, `op` INTEGER NOT NULL, `reId` TEXT NOT NULL, `srcId` TEXT NOT NULL, `srcImg` TEXT NOT NULL, `srcImgUrl` TEXT NOT NULL, `srcText` TEXT NOT NULL, `srcType` INTEGER NOT NULL, `text` TEXT NOT NULL, `title` TEXT NOT NULL, `toUid` INTEGER NOT NULL, `toUserHurl` TEXT NOT NULL, `toUserName` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // The placeholders are id, create time, op and srcId. The assertions expect op 1 to
            // become 201, op 2 to become 200, and ct 1000 to become 1 000 000.
            val insert = "INSERT INTO message VALUES (?, ?, 7, '', '老用户', '', '', 200, ?, 'c1', ?, '', '', '原文', 300, '回复', '', 8, '', '阿蓝')"
            v1.execSQL(insert, arrayOf<Any>("old1", 1000, 1, postId))
            v1.execSQL(insert, arrayOf<Any>("old2", 2000, 2, "p-gone"))
            v1.version = 1
        }
        open()
        waitFor("migrated") { rows().size == 2 }
        val byId = rows().associateBy { it.OId }
        assertEquals(postId, byId.getValue("old1").contentObj.SrcId)
        assertEquals(201, byId.getValue("old1").contentObj.Op)
        assertEquals(1_000_000L, byId.getValue("old1").CreateTime)
        assertEquals(1, byId.getValue("old1").Version)
        // The post the server does not know leaves SrcId empty.
        assertEquals("", byId.getValue("old2").contentObj.SrcId)
        assertEquals(200, byId.getValue("old2").contentObj.Op)
        // The old table may be emptied after the new rows appear, hence the separate wait.
        waitFor("old rows cleared") {
            Single.fromCallable { db.messageDao().loadMessages() }.subscribeOn(Schedulers.io()).blockingGet().isEmpty()
        }
        assertTrue(rows().all { it.IsRead })
    }
}
