/*
 * Runs the publish flow. On a fresh start it asks for storage read and write permissions and
 * finishes if they are denied. Once they are granted, showPage opens the editor at once when the
 * view model holds saved data, or otherwise opens the media selector to take a photo first. The
 * tag and editPostInfo fields are set from intent extras by the injector.
 */
package cn.garbevel.shmapp.publish

import android.Manifest
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import cn.garbevel.shmapp.publish.common.PublishArguments
import cn.garbevel.shmapp.publish.common.PublishDataViewModel
import cn.garbevel.shmapp.publish.presentation.edit.newPublishFragment
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.android.base.permission.AutoPermissionRequester
import com.android.base.utils.common.ifNull
import com.android.sdk.mediaselector.common.ResultListener
import com.android.sdk.mediaselector.custom.newMediaSelector
import com.app.base.data.models.Tag
import com.app.base.router.EditPostInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PublishActivity : Hilt_PublishActivity() {

    @JvmField
    var tag: Tag? = null

    @JvmField
    var editPostInfo: EditPostInfo? = null

    /**
     * Built on first access, so it holds whatever tag and editPostInfo contain at that moment;
     * later changes to either field are not seen.
     */
    val publishArguments: PublishArguments by lazy {
        PublishArguments(tag, editPostInfo)
    }

    private val publishDataViewModel: PublishDataViewModel by viewModels()

    override fun provideLayout() = com.app.base.R.layout.app_base_activity

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // When state is being restored, neither the permission request nor showPage runs again.
        savedInstanceState.ifNull {
            //如果没有存储数据，就检查权限，然后显示页面
            AutoPermissionRequester.with(this)
                .permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onGranted(::showPage)
                .onDenied { supportFinishAfterTransition() }
                .request()
        }
    }

    private fun showPage() {
        // Saved data in the shared view model skips the capture step entirely.
        if (publishDataViewModel.hasSavedData()) {
            showEditFragment()
        } else {
            takePhotoAutomatically()
        }
    }

    private fun takePhotoAutomatically() {
        // Each of the three outcomes either opens the editor or closes the activity.
        newMediaSelector(this, object : ResultListener {
            override fun onTakeSuccess(result: List<Uri>) {
                // The editor is added first, and then the captured URIs are handed to the shared
                // view model.
                showEditFragment()
                publishDataViewModel.addPhotos(result)
            }

            override fun onCancel() {
                supportFinishAfterTransition()
            }

            // A failed capture still opens an empty editor, unlike a cancel, which finishes the
            // activity.
            override fun onTakeFail() {
                showEditFragment()
            }
        }).takeMedia().needMulti(1).copyToInternal().start()
    }

    private fun showEditFragment() {
        supportFragmentManager.beginTransaction().apply {
            // The fragment is added within this transaction and applied by the commit that
            // follows.
            EnhanceFragmentTransaction(supportFragmentManager, this).addFragment(newPublishFragment(tag))
        }.commit()
    }

}
