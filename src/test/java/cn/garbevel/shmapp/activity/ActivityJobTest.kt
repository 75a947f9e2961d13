/*
 * UI tests of the activity screens on JobTest's stub server. Direct API calls (call) set up or
 * check server state, and taps and text lookups drive the screens. The owner test adds a
 * not-started activity through the API, cancels it from the list screen and checks the server list
 * afterwards. The member test takes an ongoing activity id from the API, reaches its detail
 * through the main screen, checks the web view, then joins through the publish screen until the
 * post reaches the backend. A third test recreates the detail screen and counts its detail
 * fragments.
 */
package cn.garbevel.shmapp.activity

import android.Manifest
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import cn.garbevel.shmapp.activity.presentation.detail.ActivitiesDetailFragment
import cn.garbevel.shmapp.AppHost
import cn.garbevel.shmapp.JobTest
import cn.garbevel.shmapp.main.MainActivity
import cn.garbevel.shmapp.publish.PublishActivity
import com.app.base.data.DataContext
import com.app.base.data.models.Tag
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The activity list by status, the owner cancelling a not-started activity, joining one from the group home. */
@RunWith(RobolectricTestRunner::class)
class ActivityJobTest : JobTest() {

    /**
     * Found by code among the backend's groups; first throws if no seeded group has that code.
     */
    private val group = server.backend.groups.values.first { it.code == "DRAW01" }

    /**
     * Parses a raw API response and returns its data object, from which every call below reads
     * Infos.
     */
    private fun data(json: String) = JsonParser.parseString(json).asJsonObject["data"].asJsonObject

    @Test
    fun `the owner sees the activities by status and cancels a not-started one`() {
        loginAs(painter)
        val now = System.currentTimeMillis()
        // Takes the fourth idea (index 3) of the painter's first global idea page of six, so that
        // page must hold at least four. The activity added from it starts one day (86,400,000 ms)
        // from now and ends eight days from now, so it has not started.
        val idea = data(call("comics/v1/original/listGlobal", """{"Limit":6,"LastId":0}""", painter))["Infos"].asJsonArray[3]
        call("comics/v1/activity/add", """{"GroupId":"${group.id}","OriginalId":"${idea.asJsonObject["OriginalId"].asString}",
            "StartTime":${now + 86_400_000},"EndTime":${now + 8 * 86_400_000}}""", painter)
        // as the group home's "all" opens it
        start(ActivitiesActivity::class.java) { putExtra("page_key", 1); putExtra("tag_id_key", Tag(groupId = group.id, OwnerId = painter.id)) }
        // This title must show when the list opens; the next tap moves to the not-started tab,
        // where the created activity is expected.
        find("画一只猫")
        click("未开始")
        find("最喜欢的食物")
        click("取消活动")
        find("确定取消该活动吗？")
        // Confirming the dialog cancels the activity; the empty-tab text expected next shows the
        // not-started tab is now empty.
        click("确定")
        find("还没有尚未开始的活动")
        // Server-side check after the cancel: the group's list requested with Status 0 holds
        // exactly one entry.
        assertEquals(1, data(call("comics/v1/activity/list", """{"GroupId":"${group.id}","Status":0,"Limit":20,"LastId":0}""", painter))["Infos"].asJsonArray.size())
    }

    @Test
    fun `a member opens an ongoing activity from the group home and joins it through the publish screen`() {
        loginAs(blue)
        // Storage permissions are granted before the publish screen's photo pick below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The id of the first activity the group's main listing returns. Both the detail URL and
        // the Tag handed to publish are built from it.
        val id = data(call("comics/v1/activity/listOfMain", """{"GroupId":"${group.id}","Limit":2}""", blue))["Infos"].asJsonArray[0].asJsonObject["ActivityId"].asString
        val main = start(MainActivity::class.java)
        click("周末画画小组")
        click("画一只猫") // the group home's activity card
        // The card tap must start ActivitiesActivity. Its web view loads baseWebUrl, then
        // tia/shm/app_detail/, then the activity id, the user id and the token, so any change to
        // that path fails this check.
        val detail = next() as ActivitiesActivity
        assertEquals("${DataContext.baseWebUrl()}tia/shm/app_detail/$id/${blue.id}/${blue.token}",
            shadowOf(detail.findViewById<WebView>(R.id.activities_webview)).lastLoadedUrl)
        // The detail web view must keep mixed content never allowed.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, detail.findViewById<WebView>(R.id.activities_webview).settings.mixedContentMode)
        // The tap is repeated inside waitFor until the application has a started activity queued,
        // so an early tap that starts nothing is simply retried.
        AppHost.waitFor { click("立即参与"); shadowOf(detail.application).peekNextStartedActivity() != null } // enabled once the detail came
        val publish = next() as PublishActivity
        // The Tag given to publish carries the activity id as both id and reId, with the group id,
        // type 1, skipType 2 and the activity title. Tag equality decides the check.
        assertEquals(Tag(id, group.id, type = 1, skipType = 2, name = "画一只猫", reId = id), publish.intent.getParcelableExtra<Tag>("tag_key"))

        pickPhoto(publish)
        // Waits until the publish module's content field exists before typing into it.
        AppHost.waitFor { publish.findViewById<View>(cn.garbevel.shmapp.publish.R.id.publishEtContent) != null }
        type(cn.garbevel.shmapp.publish.R.id.publishEtContent, "我家的猫", publish)
        click("发布")
        // Publishing must return to the very MainActivity started earlier, compared by identity.
        assertTrue(next() === main)
        // Checked on the backend with a 15 s wait: some post must have this text and an act equal
        // to the activity id.
        assertTrue(AppHost.waitFor(15_000) { server.backend.posts.values.any { it.text == "我家的猫" && it.act == id } })
    }

    @Test
    fun `a turned detail screen shows its one detail page`() {
        loginAs(blue)
        // Reads the same ongoing id; the detail is then started directly with page_key 2 and a Tag
        // holding it.
        val id = data(call("comics/v1/activity/listOfMain", """{"GroupId":"${group.id}","Limit":2}""", blue))["Infos"].asJsonArray[0].asJsonObject["ActivityId"].asString
        // as the group home's activity card opens it
        val detail = start(ActivitiesActivity::class.java) { putExtra("page_key", 2); putExtra("tag_id_key", Tag(id = id, type = 1, reId = id)) }
        val turned = AppHost.recreate(detail) as ActivitiesActivity
        // After recreate, exactly one ActivitiesDetailFragment must be present. A detail fragment
        // added again on restore would make this count 2.
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is ActivitiesDetailFragment })
    }
}
