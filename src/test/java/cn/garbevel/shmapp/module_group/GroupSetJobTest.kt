/*
 * Runs GroupMainActivity under Robolectric for group settings, group creation, join requests and
 * the members web page, with the stub server holding users and groups. The activity picks its
 * screen from the group_type extra (here 1 settings, 3 create, 5 join requests, 6 members page)
 * and takes the group from the GroupTag under group_tag_key. Each test acts on the UI, then checks
 * the server through group(code) or call. Saving waits out the success tips so the next click
 * reaches the screen below them.
 */
package cn.garbevel.shmapp.module_group

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.module_group.presentation.apply.GroupApplyMyFragment
import cn.garbevel.shmapp.module_group.presentation.groupweb.GroupWebFragment
import com.app.base.data.DataContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Group settings, its name, description and background, creating a group, join requests, members. */
@RunWith(RobolectricTestRunner::class)
class GroupSetJobTest : JobTest() {

    /** The group page [type] with the tag the group home passes. */
    private fun open(type: Int, code: String, tag: GroupTag.() -> Unit = {}): GroupMainActivity = group(code).let { g ->
        start(GroupMainActivity::class.java) {
            putExtra("group_type", type)
            // The tag holds the group's id, owner id, the value 2, name and description; the tag
            // lambda may then change it, as the members test does with type, skipType and limit.
            putExtra("group_tag_key", GroupTag(g.id, g.ownerId, 2, name = g.name, desc = g.desc).apply(tag))
        }
    }

    /** Saves through the title's 保存 and lets the 保存成功 tips close. */
    private fun save() {
        click("保存")
        find("保存成功")
        // Moves the main looper's clock two seconds so the tips' delayed close runs; a plain idle
        // would not fire delayed messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppHost.waitFor(300)
    }

    /**
     * Scrolls position n into view and waits for its holder, because RecyclerView only has holders
     * for rows it has laid out; the other row overload finds a row by its text.
     */
    private fun row(list: Int, n: Int, activity: Activity) = activity.findViewById<RecyclerView>(list).let {
        it.scrollToPosition(n)
        AppHost.waitFor { it.findViewHolderForAdapterPosition(n) != null }
        it.findViewHolderForAdapterPosition(n)!!.itemView
    }

    @Test
    fun `the owner's settings show the group, and a new name is saved`() {
        loginAs(painter)
        val settings = open(1, "DRAW01")
        find("周末画画小组")
        // DRAW01 has three members in the seed, which becomes four after one request is approved
        // below.
        assertEquals("3", settings.findViewById<TextView>(R.id.groupSetUserNum).text.toString())
        click("群名称")
        type(R.id.group_edit_name, "周日画画小组", settings)
        save()
        find("周日画画小组")
        assertEquals("周日画画小组", group("DRAW01").name)
        back(settings)
        // Leaving settings after a save reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
    }

    @Test
    fun `an empty description is not sent, one of up to 500 characters is saved`() {
        loginAs(painter)
        val settings = open(1, "DRAW01")
        click("群简介")
        type(R.id.group_edit_des, "", settings)
        click("保存")
        // No request for an empty description, so no success tips appear within a second.
        assertFalse(shows("保存成功", 1000))
        // 38 repeats of this 13-character line make 494 characters, under the 500 limit.
        val desc = "每周日下午三点，一起画画。".repeat(38)
        type(R.id.group_edit_des, desc, settings)
        save()
        assertEquals(desc, group("DRAW01").desc)
        // After the save, the settings list with its background row is shown again.
        find("群背景")
    }

    @Test
    fun `a built-in background is set on the group, and a new group is created with one`() {
        loginAs(painter)
        val settings = open(1, "DRAW01")
        click("群背景")
        click(row(R.id.groupSelectRvList, 1, settings).findViewById(R.id.groupSelectIvBg))
        // Row 1 of the built-in picker must become the group's image value; the server is polled
        // for up to two seconds.
        AppHost.waitFor(2000) { group("DRAW01").image == "3768641" }
        assertEquals("3768641", group("DRAW01").image)

        loginAs(blue)
        // Type 3 without a tag opens the create screen.
        val create = start(GroupMainActivity::class.java) { putExtra("group_type", 3) }
        type(R.id.groupCreateEtName, "水彩小组", create)
        type(R.id.groupCreateEtDes, "一起画水彩", create)
        click("选择")
        click(row(R.id.groupSelectRvList, 4, create).findViewById(R.id.groupSelectIvBg))
        click("创建")
        AppHost.waitFor { create.isFinishing }
        // The new group is taken as the last one in the backend's map.
        val created = server.backend.groups.values.last()
        assertEquals(listOf("水彩小组", "一起画水彩", "3768645", blue.id), listOf(created.name, created.desc, created.image, created.ownerId))
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // The created group goes back to the caller as a GroupInfo under group_create_info.
        assertEquals(created.id, shadowOf(create).resultIntent.getParcelableExtra<GroupInfo>("group_create_info")!!.id)
    }

    @Test
    fun `join requests are approved from the settings and from the push jump's page, and refused while the group is full`() {
        val green = server.backend.newUser("小绿")
        val purple = server.backend.newUser("小紫")
        // Green and purple apply to DRAW01, giving the two new requests the settings show.
        for (u in listOf(green, purple)) call("comics/v1/group/join/apply", """{"GroupId":"${group("DRAW01").id}","Reason":"想一起画"}""", u)
        // FULL01's limit is raised to 2 so green's application is taken, then set to 1 so
        // approving it must fail as full.
        group("FULL01").limit = 2
        call("comics/v1/group/join/apply", """{"GroupId":"${group("FULL01").id}","Reason":"想一起画"}""", green)
        group("FULL01").limit = 1
        loginAs(painter)

        val settings = open(1, "DRAW01")
        find("新申请 2")
        click("入群申请")
        val count = settings.findViewById<TextView>(R.id.groupApplyMyTvCount)
        assertEquals("新申请 2", count.text.toString())
        click(row(settings.findViewById(R.id.groupApplyMyRvList), "小绿").findViewById<View>(R.id.groupApplyTvAgree))
        assertEquals("通过申请", toast())
        // Approving green raises the members from 3 to 4 and lowers the new requests from 2 to 1.
        find("群内成员 4")
        assertEquals("新申请 1", count.text.toString())

        // the push jump (MainNavigator.showGroupApplyMyPage) passes the group id alone
        val push = start(GroupMainActivity::class.java) {
            // Type 5 with a tag holding only the group id, the way the push jump opens the request
            // page.
            putExtra("group_type", 5)
            putExtra("group_tag_key", GroupTag(group("DRAW01").id))
        }
        click(row(push.findViewById(R.id.groupApplyMyRvList), "小紫").findViewById<View>(R.id.groupApplyTvAgree))
        find("群内成员 1")
        // The server's member list, read as painter, must now hold purple.
        assertTrue(call("comics/v1/group/members", """{"GroupId":"${group("DRAW01").id}","Limit":10}""", painter).contains(purple.id))

        open(1, "FULL01")
        click("入群申请")
        click("通过申请")
        // In FULL01, with its limit now 1, approving is refused with the full-group toast.
        assertEquals("这个群已经满员了", toast())
    }

    @Test
    fun `the members page loads the group's member list and kicks a member through its bridge`() {
        loginAs(painter)
        val page = open(6, "DRAW01") { type = 6; skipType = 2; limit = 50 }
        val web = page.findViewById<WebView>(R.id.group_user_webview)
        val g = group("DRAW01")
        // The page URL is the base web URL, then app_member, the owner's id, the group id and the
        // owner's token.
        assertEquals("${DataContext.baseWebUrl()}tia/shm/app_member/${painter.id}/${g.id}/${painter.token}", shadowOf(web).lastLoadedUrl)
        find("群成员(2)")

        (shadowOf(web).getJavascriptInterface("Syy_Android_JS") as GroupWebFragment).jsGroupMemberRemove(blue.id, blue.nick)
        find("移除用户阿蓝？")
        click("确定")
        find("群成员(1)")
        assertEquals("踢人成功", toast())
        // After the kick the native side asks the page to reload its members by loading a
        // javascript: URL.
        assertEquals("javascript:nativeReloadGroupMember()", shadowOf(web).lastLoadedUrl)
        assertFalse(call("comics/v1/group/members", """{"GroupId":"${g.id}","Limit":10}""", painter).contains(blue.id))

        // the device turns: one members page again, and the old page's WebView is let go
        val turned = AppHost.recreate(page) as GroupMainActivity
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is GroupWebFragment })
        // After recreation only one GroupWebFragment may exist, and the old WebView must have been
        // destroyed.
        assertTrue(shadowOf(web).wasDestroyCalled())
    }

    @Test
    fun `the request page's empty hint goes when a pull brings requests, and a row without a picture shows no other's`() {
        loginAs(painter)
        val push = start(GroupMainActivity::class.java) {
            putExtra("group_type", 5)
            putExtra("group_tag_key", GroupTag(group("DRAW01").id))
        }
        find("暂时没有入群申请")
        val green = server.backend.newUser("小绿")
        val purple = server.backend.newUser("小紫").apply { image = "" }
        for (u in listOf(green, purple)) call("comics/v1/group/join/apply", """{"GroupId":"${group("DRAW01").id}","Reason":"想一起画"}""", u)
        (push.supportFragmentManager.fragments.single { it is GroupApplyMyFragment } as GroupApplyMyFragment).autoRefresh()
        find("小紫")
        assertFalse(shows("暂时没有入群申请", 500))

        // one holder bound to 小绿 (newest last: row 1), then reused for 小紫 (row 0)
        val list = push.findViewById<RecyclerView>(R.id.groupApplyMyRvList)
        val rows = list.adapter!!
        // A holder is bound by hand to row 1, then row 0, so one ImageView is reused; purple's
        // image is empty and must not leave green's drawable in place.
        val holder = rows.createViewHolder(list, rows.getItemViewType(1))
        val avatar = holder.itemView.findViewById<ImageView>(R.id.groupApplyIvBg)
        rows.bindViewHolder(holder, 1)
        AppHost.waitFor { avatar.drawable != null }
        val greens = avatar.drawable
        rows.bindViewHolder(holder, 0)
        // A fixed wait, as an empty image gives no load to wait for.
        AppHost.waitFor(500)
        assertEquals("小紫", holder.itemView.findViewById<TextView>(R.id.groupApplyTvName).text.toString())
        assertNotSame(greens, avatar.drawable)
    }
}
