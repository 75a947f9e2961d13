/*
 * Shows the publish editor in the hosting activity. If a PublishFragment is already present it
 * pops the back stack; otherwise it swaps in a new editor built from the activity's tag.
 */
package cn.garbevel.shmapp.publish

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.shmapp.publish.presentation.edit.PublishFragment
import cn.garbevel.shmapp.publish.presentation.edit.newPublishFragment
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import javax.inject.Inject

class PublishNavigator @Inject constructor(private val context: Context) {

    /**
     * The injected context must be an AppCompatActivity, and showPublishPage also needs a
     * PublishActivity; otherwise a cast throws.
     */
    private val host = context as AppCompatActivity

    fun showPublishPage() {
        val hasPublishPage = host.supportFragmentManager.fragments.any { it is PublishFragment }
        if (hasPublishPage) {
            host.supportFragmentManager.popBackStack()
        } else {
            host.supportFragmentManager.beginTransaction().apply {
                EnhanceFragmentTransaction(host.supportFragmentManager, this)
                    .replaceFragment(newPublishFragment((host as PublishActivity).tag))
            }.commit()
        }
    }
}
