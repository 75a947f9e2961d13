/*
 * Walks the group owner through AdminActivity. The owner picks an idea, refreshes the idea list
 * after a new idea is added on the backend, sets the times and publishes. The server's not-started
 * list is then checked. A first attempt with the start moved past the end must be refused with a
 * toast, and only after the end time is set again does publishing succeed.
 */
package cn.garbevel.shmapp.admin

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import com.android.base.app.fragment.RefreshListHost
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Idea

/** The group owner publishes an activity from an idea; a start after the end is refused. */
@RunWith(RobolectricTestRunner::class)
class AdminJobTest : JobTest() {

    /**
     * Collects every NumberPicker under v, depth first in child order; a view that is neither a
     * picker nor a group gives an empty list.
     */
    private fun pickers(v: View): List<NumberPicker> =
        if (v is NumberPicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pickers(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun `the owner publishes an activity from a picked idea once its start is before its end`() {
        loginAs(painter)
        val group = server.backend.groups.values.first { it.code == "DRAW01" }
        val admin = start(AdminActivity::class.java) { putExtra("group_id_key", group.id) }
        click("+ 选择创意")
        click("梦里的房子")
        // a new idea comes first after a pull to refresh; the checked one is still the one taken
        synchronized(server.backend) {
            // The new idea is added inside synchronized(server.backend), as other backend edits in
            // these tests are.
            server.backend.ideas["o99"] = Idea(99, "o99", "春天的花", server.backend.png(0xF4A6C0, 36, 24),
                listOf(mapOf("Title" to "春天的花", "Text" to "画一朵春天的花", "Image" to "")), System.currentTimeMillis())
        }
        (AppHost.fragments(admin).single { it is RefreshListHost } as RefreshListHost).autoRefresh()
        find("春天的花")
        click("确定")
        find("画出你梦想中的家")

        click("开始时间")
        // Raises the first picker in the first window by one, moving the start time past the end.
        pickers(windows().first()).first().apply { value += 1 }
        click("确定")
        click("确定")
        assertEquals("开始时间必须早于结束时间", toast())

        click("结束时间")
        click("一周后(")
        click("确定")
        find("确定发布该活动吗？")
        click("确定")
        assertTrue(AppHost.waitFor { toast() == "活动发布成功" })
        // A successful publish finishes the admin screen.
        assertTrue(admin.isFinishing)
        // Status 3 is the not-started list; its only entry must be the idea picked before the
        // refresh.
        val list = JsonParser.parseString(call("comics/v1/activity/list", """{"GroupId":"${group.id}","Status":3,"Limit":20,"LastId":0}""", painter))
        assertEquals("梦里的房子", list.asJsonObject["data"].asJsonObject["Infos"].asJsonArray.single().asJsonObject["Title"].asString)
    }
}
