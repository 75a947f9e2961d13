/*
 * Turns page requests into fragment transactions on the host activity or into route navigations.
 * Each open method begins a transaction on the host's supportFragmentManager and wraps it in
 * EnhanceFragmentTransaction to place one newly built fragment, then commits. The settings and
 * creation pages go through replaceFragment, and the other pages use addToStack. The show methods
 * instead start the gallery activity or build AppRouter routes. One route is started with a
 * request code, so its result returns to the host's onActivityResult.
 */
package cn.garbevel.shmapp.module_group

import android.content.Context
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.module_group.presentation.apply.newGroupApplyMyFragment
import cn.garbevel.shmapp.module_group.presentation.create.GroupCreateFragment
import cn.garbevel.shmapp.module_group.presentation.create.GroupSelectBgFragment
import cn.garbevel.shmapp.module_group.presentation.groupweb.newGroupUserFragment
import cn.garbevel.shmapp.module_group.presentation.set.newGroupEditDesFragment
import cn.garbevel.shmapp.module_group.presentation.set.newGroupEditFragment
import cn.garbevel.shmapp.module_group.presentation.set.newGroupSetFragment

import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.app.base.data.models.GroupTag
import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.router.AppRouter
import com.app.base.router.RouterPath

import dagger.hilt.android.qualifiers.ActivityContext

import javax.inject.Inject

class GroupMainNavigator @Inject constructor(
    @ActivityContext
    context: Context,
    private val appRouter: AppRouter
) {
    /**
     * The injected activity context must be an AppCompatActivity; any other context makes this
     * cast throw when the navigator is constructed.
     */
    private val host: AppCompatActivity = context as AppCompatActivity

    fun openGroupSetFragment(groupTag: GroupTag) {
        // The transaction is committed only after EnhanceFragmentTransaction has added its
        // operation. A plain commit() throws if the host has already saved its state, and every
        // open method below shares this pattern.
        host.supportFragmentManager.beginTransaction().apply {
            EnhanceFragmentTransaction(host.supportFragmentManager, this)
                .replaceFragment(newGroupSetFragment(groupTag))
            commit()
        }
    }


    fun openGroupApplyMyFragment(groupTag: GroupTag) {
        host.supportFragmentManager.beginTransaction().apply {
            EnhanceFragmentTransaction(host.supportFragmentManager, this)
                .addToStack(fragment = newGroupApplyMyFragment(groupTag))
            commit()
        }
    }


    fun openGroupCreateFragment() {
        host.supportFragmentManager.beginTransaction().apply {
            EnhanceFragmentTransaction(host.supportFragmentManager, this)
                .replaceFragment(GroupCreateFragment())
            commit()
        }
    }


    fun openGroupEditNameFragment(groupTag: GroupTag) {
        host.supportFragmentManager.beginTransaction().apply {
            EnhanceFragmentTransaction(host.supportFragmentManager, this)
                .addToStack(fragment = newGroupEditFragment(groupTag))
            commit()
        }
    }

    fun openGroupWebFragment(groupTag: GroupTag) {
        host.supportFragmentManager.beginTransaction().apply {
            EnhanceFragmentTransaction(host.supportFragmentManager, this)
                .addToStack(fragment = newGroupUserFragment(groupTag))
            commit()
        }
    }

    fun openGroupSelectBgFragment() {
        host.supportFragmentManager.beginTransaction().apply {
            EnhanceFragmentTransaction(host.supportFragmentManager, this)
                .addToStack(fragment = GroupSelectBgFragment())
            commit()
        }
    }

    fun openGroupEditDesFragment(groupTag: GroupTag) {
        host.supportFragmentManager.beginTransaction().apply {
            EnhanceFragmentTransaction(host.supportFragmentManager, this)
                .addToStack(fragment = newGroupEditDesFragment(groupTag))
            commit()
        }
    }

    fun showGallery(image: Image) {
        // Shows a single photo at index 0 with transitions off, using one full-size Uri and one
        // thumbnail Uri parsed from the Image fields.
        GalleryActivity.newBuilder()
            .setPhotos(listOf(Uri.parse(image.image)), listOf(Uri.parse(image.thumb)))
            .setPosition(0).setUseTransition(false).start(host)
    }

    fun showActivityDetailPage(tagId:String,type:Int,reid:String){
        // Opens the activity detail page with page_key 2 and a Tag built from the three arguments.
        // navigation() is called without the host or a request code.
        appRouter.build("/app_activity/activity")
            .withInt("page_key", 2)
            .withParcelable("tag_id_key", Tag(id = tagId, type = type,reId = reid))
            .navigation()
    }

    fun showActivityPublishPage(groupTag: GroupTag?) {
        // A null groupTag still puts group_id_key, with a null value. Request code 10119 sends the
        // result to the host's onActivityResult, and in GroupMainActivity that result goes on to
        // RouterManager.
        appRouter.build("/app_admin/admin")
            .withInt("page_key", RouterPath.Admin.PAGE_PUBLISH_ACTIVITY)
            .withString("group_id_key", groupTag?.groupId)
            .navigation(host, 10119)
    }
}
