/*
 * Tests ActivityViewModule and ActivityRepository against ActivityTestEnv's stub server on
 * SyncSchedulers, reading results through latest, which idles the main looper first. Activities
 * are seeded with env.publish, which posts ideas from the first idea page into the painter's
 * group. postActivityList takes a page size, the group id, a last id and the tab's status, and the
 * last id the view model publishes for one page is fed into the next call. The tests cover paging
 * and the offline cache of a first page, the cancel rule and the cache update after a cancel, and
 * the status the detail returns.
 */
package cn.garbevel.shmapp.activity

import cn.garbevel.shmapp.activity.ActivityTestEnv.Companion.DAY
import cn.garbevel.shmapp.activity.data.ActivityList
import cn.garbevel.shmapp.activity.data.ActivityRequest
import com.android.sdk.cache.TypeFlag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The activity list by status (tabs 1 ongoing, 3 not started, 2 ended), paging, its cache, and the cancel rule. */
@RunWith(RobolectricTestRunner::class)
class ActivityListTest {

    /**
     * Each test builds a fresh env, and so a fresh server and storage; the first test also stops
     * the server itself before its offline part.
     */
    private val env = ActivityTestEnv()
    /**
     * One start time per test; activities are placed relative to it in DAY steps.
     */
    private val now = System.currentTimeMillis()

    @After
    fun tearDown() = env.server.stop()

    @Test
    fun `each tab lists its status page by page and the first page stays cached`() {
        // Ideas 1 to 3 each become an activity starting one day out and ending eight days out, so
        // all three land in the not-started tab (status 3).
        env.login(env.painter)
        (1..3).forEach { env.publish(it, now + DAY, now + 8 * DAY) }
        val vm = env.activityViewModel()
        val gid = env.group.id

        // Page size 2 and last id 0 ask for the first page of tab 3.
        vm.postActivityList(2, gid, 0, 3)
        val first = env.latest(vm.activityList)!!.get()!!
        // The second page starts from the last id the view model published after the first page.
        vm.postActivityList(2, gid, env.latest(vm.activityLastId)!!, 3)
        val second = env.latest(vm.activityList)!!.get()!!
        // Three not-started activities at page size 2 split into pages of 2 and 1.
        assertEquals(listOf(2, 1), listOf(first.size, second.size))
        // Three distinct ids across both pages means no activity repeats at the page boundary.
        assertEquals(3, (first + second).map { it.activityId }.toSet().size)
        assertTrue((first + second).all { it.status == 3 })

        // Nothing published here is ongoing, so the one status-1 activity comes from the server's
        // seeded data. The ended tab (2) is expected to be empty.
        vm.postActivityList(20, gid, 0, 1)
        assertEquals(listOf(1), env.latest(vm.activityList)!!.get()!!.map { it.status })
        vm.postActivityList(20, gid, 0, 2)
        assertTrue(env.latest(vm.activityList)!!.get()!!.isEmpty())

        // With the server gone, a fresh screen still shows the cached first page of its tab (the failure stays silent).
        env.server.stop()
        // A new repository, not the view model, makes the request, with the same group, last id,
        // page size and tab as the first page.
        val offline = env.newActivityRepository().postActivityList(ActivityRequest(env.painter.id, gid, 0, 2, 3))
            .test().awaitDone(10, TimeUnit.SECONDS)
        // Only the first emission is read; its ids must equal the first page's ids, in order.
        assertEquals(first.map { it.activityId }, offline.values()[0].get().infos!!.map { it.activityId })
        // Exactly one value and no error: the cached page is delivered, and the network failure is
        // not passed on.
        assertEquals(listOf(1, 0), listOf(offline.valueCount(), offline.errorCount()))
    }

    @Test
    fun `the owner cancels a not-started activity but not an ongoing one`() {
        env.login(env.painter)
        env.publish(1, now + DAY, now + 8 * DAY)
        val vm = env.activityViewModel()
        vm.postActivityList(20, env.group.id, 0, 3)
        // single() requires exactly one activity in the not-started tab.
        val planned = env.latest(vm.activityList)!!.get()!!.single()

        // setType is called before each cancel with the tab of the activity being cancelled: 3
        // here, 1 below.
        vm.setType(3)
        vm.cancelActivity(planned.activityId, env.painter.id)
        assertTrue(env.latest(vm.cancelState)!!.isSuccess)
        vm.postActivityList(20, env.group.id, 0, 3)
        assertTrue(env.latest(vm.activityList)!!.get()!!.isEmpty())
        // The not-started tab's cache is read straight from user storage, under the key ending in
        // tab number 3. The cancelled id must be gone from it.
        val cached = env.storage.userStorage()
            .getEntity<ActivityList>("activities_list_cache_key3", object : TypeFlag<ActivityList>() {}.type)
        assertTrue(cached!!.infos!!.none { it.activityId == planned.activityId })

        vm.postActivityList(20, env.group.id, 0, 1)
        val ongoing = env.latest(vm.activityList)!!.get()!!.single()
        vm.setType(1)
        vm.cancelActivity(ongoing.activityId, env.painter.id)
        // Cancelling an ongoing activity fails, and cancelState's error carries the server's
        // message.
        assertEquals("活动已开始，不能取消", env.latest(vm.cancelState)!!.error()!!.message)
    }

    @Test
    fun `the detail gives the status that sets the join button`() {
        env.login(env.painter)
        env.publish(1, now + DAY, now + 8 * DAY)
        // The painter publishes, then blue logs in, so the detail is read by a member rather than
        // the owner.
        env.login(env.blue)
        val vm = env.activityViewModel()
        vm.postActivityList(20, env.group.id, 0, 3)
        val planned = env.latest(vm.activityList)!!.get()!!.single()
        vm.postActivityList(20, env.group.id, 0, 1)
        val ongoing = env.latest(vm.activityList)!!.get()!!.single()

        // 1 enables "立即参与", 3 shows "活动未开始" disabled, a failed load disables the button.
        vm.getActivityDetail(ongoing.activityId)
        assertEquals(1, env.latest(vm.activityData)!!.info!!.status)
        vm.getActivityDetail(planned.activityId)
        assertEquals(3, env.latest(vm.activityData)!!.info!!.status)
        // An id with no activity must leave activityDataState in error.
        vm.getActivityDetail("a-missing")
        assertTrue(env.latest(vm.activityDataState)!!.isError)
    }
}
