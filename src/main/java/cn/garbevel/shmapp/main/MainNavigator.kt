/*
 * Opens the screens reachable from the main module in two ways. Screens in other modules are
 * opened through AppRouter route paths with extras such as page_key, group_type and parcelable
 * tags. Pages in this module are fragments stacked on the host activity's supportFragmentManager
 * through EnhanceFragmentTransaction.addToStack, followed by commit. The injected Context must be
 * an AppCompatActivity, because it is cast once and then used both as the starting point for
 * navigation and as the fragment host. Every group settings screen shares one route and differs
 * only in its group_type value.
 */
package cn.garbevel.shmapp.main

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.common.POST_STATUS_PUBLISHED
import cn.garbevel.shmapp.main.common.PostVO
import cn.garbevel.shmapp.main.data.MSG_V1
import cn.garbevel.shmapp.main.data.MessageV2
import cn.garbevel.shmapp.main.presentation.comment.newCommentDetailFragment
import cn.garbevel.shmapp.main.presentation.group.newGroupHomeFragment
import cn.garbevel.shmapp.main.presentation.me.AboutFragment
import cn.garbevel.shmapp.main.presentation.me.FeedBackWebFragment
import cn.garbevel.shmapp.main.presentation.me.SettingsFragment
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMyGroupFragment
import cn.garbevel.shmapp.main.presentation.profile.newProfileDetailFragment
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.router.AppRouter
import com.app.base.router.EditPostInfo
import com.app.base.router.RouterPath
import com.app.base.widget.dialog.TipsManager
import javax.inject.Inject

class MainNavigator @Inject constructor(
    context: Context,
    private val appRouter: AppRouter,
    private val appDataSource: AppDataSource
) {

    /**
     * The cast runs at construction, so injecting a non-AppCompatActivity context fails with
     * ClassCastException right away.
     */
    private val activity = context as AppCompatActivity

    /**活动-更多-活动list页面**/
    fun showActivityListPage(groupId: String,ownerId:String) {
        // page_key 1 selects the list page; the Tag carries only the group and owner ids, and the
        // activity and code 10119 are passed to navigation.
        appRouter.build("/app_activity/activity")
            .withInt("page_key", 1)
            .withParcelable("tag_id_key",Tag(groupId=groupId,OwnerId=ownerId))
            .navigation(activity, 10119)
    }

    /**活动 -跳转至活动详情页**/
    fun showActivityDetailPage(tagId: String,
                               groupId: String,
                               type:Int,
                               reid:String,
                               skipType:Int) {
        // page_key 2 opens the detail page; reid is not forwarded.
        appRouter.build("/app_activity/activity")
            .withInt("page_key", 2)
            .withParcelable(
                "tag_id_key",
                Tag(id = tagId,
                    groupId = groupId,
                    type = type,
                    skipType = skipType)
            )
            .navigation()
    }

    fun showPublishPage(editPostInfo: EditPostInfo? = null) {
        // With edit info, the publish page gets it under edit_post_key; otherwise the route opens
        // with no extras.
        if (editPostInfo != null) {
            appRouter.build("/app_publish/publish")
                .withParcelable("edit_post_key", editPostInfo)
                .navigation()
        } else {
            appRouter.build("/app_publish/publish").navigation()

        }
    }

    fun showActivityPublishPage(groupId: String) {
        // The admin page type comes from a RouterPath constant; the activity and code 10009 are
        // passed to navigation.
        appRouter.build("/app_admin/admin")
            .withString("group_id_key", groupId)
            .withInt("page_key", RouterPath.Admin.PAGE_PUBLISH_ACTIVITY)
            .navigation(activity, 10009)

    }

    /**设置**/
    fun showSettingsPage() {
        // The cast always succeeds because AppCompatActivity is a FragmentActivity. The wrapper
        // adds the page to this transaction, and nothing is shown until the commit below.
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(fragment = SettingsFragment())
        transaction.commit()

    }

    fun exitAndOpenLoginPage() {
        // Check mode opens the account page with login type 1; otherwise it uses 0.
        if (appDataSource.isCheckMode()) {
            appRouter.build("/app_base/account")
                .withInt("account_login_type", 1)
                .navigation()

        } else {
            appRouter.build("/app_base/account")
                .withInt("account_login_type", 0)
                .navigation()
        }
        // Finishes the current activity after starting the login page, waiting for any
        // shared-element exit transition.
        activity.supportFinishAfterTransition()
    }

    fun showAboutUsPage() {
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(fragment = AboutFragment())
        transaction.commit()
    }

    fun showFeedBackUsPage() {
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(fragment = FeedBackWebFragment())
        transaction.commit()
    }

    fun showProtocolPage(url: String) {
        // The url is forwarded unchanged under url_key.
        appRouter.build("/app_browser/browser")
            .withString("url_key",url)
            .navigation()
    }

    //详情页评论，评论标题没有或者空字符串
    fun showPostComment(item: MessageV2) {
        // Version 1 messages only show a tip, and no page opens.
        if (item.Version==MSG_V1){
            TipsManager.showMessage(activity.getString(R.string.main_old_mes_des))
            return
        }
        // Only messages whose source type is 300 open the comment detail; for other types the call
        // does nothing. The page gets a minimal published PostVO built from the source id, the
        // current user, empty text and an empty Tag.
        if (item.contentObj.SrcType==300){
            val post= PostVO(item.contentObj.SrcId,user = AppContext.appDataSource().user(),rawText = "",rawTag=Tag(),state = POST_STATUS_PUBLISHED)
            val host = activity as FragmentActivity
            val transaction = host.supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
                .addToStack(fragment = newCommentDetailFragment(post))
            transaction.commit()
        }
    }

    /**
     * Overload for when only the post id is known; newCommentDetailFragment gets the bare id.
     */
    fun showPostComment(postId: String) {
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(fragment = newCommentDetailFragment(postId))
        transaction.commit()
    }
    /**
     * Overload that passes a full PostVO straight to the comment detail fragment.
     */
    fun showPostComment(item: PostVO) {
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(fragment = newCommentDetailFragment(item))
        transaction.commit()
    }

    /**
     * Stacks the profile detail for the given user within the given group.
     */
    fun showProfile(userId: String, groupId: String) {
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(fragment = newProfileDetailFragment(userId, groupId))
        transaction.commit()
    }

    fun showGallery(image: Image) {
        // Opens the gallery on a single photo: the full image and its thumbnail are parsed as
        // Uris, starting at position 0 with no transition.
        GalleryActivity.newBuilder()
            .setPhotos(listOf(Uri.parse(image.image)), listOf(Uri.parse(image.thumb)))
            .setPosition(0)
            .setUseTransition(false)
            .start(activity)
    }

    //圈子
    fun showGroupAllPage() {
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(fragment = GroupMyGroupFragment())
        transaction.commit()
    }

    //圈子
    fun showGroupHomePage(info: GroupInfo) {
        val host = activity as FragmentActivity
        val transaction = host.supportFragmentManager.beginTransaction()
        // Converts the GroupInfo to a GroupTag, passing id, ownerId and nums by position and name
        // and desc by name.
        EnhanceFragmentTransaction(host.supportFragmentManager, transaction)
            .addToStack(
                fragment = newGroupHomeFragment(
                    GroupTag(
                        info.id,
                        info.ownerId,
                        info.nums,
                        name = info.name,
                        desc = info.desc
                    )
                )
            )
        transaction.commit()
    }


    //创建圈子-跳转至圈子信息编辑页面
    fun showGroupCreatePage() {
        // group_type 3 opens the create page; the activity and code 10019 are passed to
        // navigation.
        appRouter.build("/app_group_set/group_set")
            .withInt("group_type", 3)
            .navigation(activity, 10019)
    }

    //申请圈子_跳转至圈子审批流程页面
    fun showGroupApplyPage() {
        // group_type 4 opens the apply flow with no extras and no code.
        appRouter.build("/app_group_set/group_set")
            .withInt("group_type",4)
            .navigation()
    }

    //圈子设置页跳转
    fun openGroupSetFragment(groupTag: GroupTag) {
        // group_type 1 opens the settings page with the full tag and code 10029.
        appRouter.build("/app_group_set/group_set")
            .withInt("group_type",1)
            .withParcelable("group_tag_key", groupTag)
            .navigation(activity, 10029)
    }

    /**圈子设置相关页面，页面类型由 groupTag.type 决定**/
    fun openGroupUserFragment(groupTag: GroupTag) {
        // Unlike the other group routes, the page type here comes from the tag itself, so the
        // caller decides which page opens.
        appRouter.build("/app_group_set/group_set")
            .withInt("group_type",groupTag.type)
            .withParcelable("group_tag_key", groupTag)
            .navigation()
    }

    /**申请进入x圈子页面**/
    fun showGroupApplyMyPage(groupId:String) {
        // group_type 5 gets a GroupTag built from the group id alone.
        appRouter.build("/app_group_set/group_set")
            .withInt("group_type",5)
            .withParcelable("group_tag_key",
                GroupTag(groupId)
            )
            .navigation()
    }

    //修改圈子简介页面
    fun showGroupEditDescPage(groupTag: GroupTag) {
        // group_type 8 opens the description editor and uses the same code 10029 as
        // openGroupSetFragment.
        appRouter.build("/app_group_set/group_set")
            .withInt("group_type",
                8)
            .withParcelable("group_tag_key", groupTag)
            .navigation(activity, 10029)
    }
}
