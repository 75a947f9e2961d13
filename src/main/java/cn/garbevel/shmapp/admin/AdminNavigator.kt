/*
 * Swaps a new PublishActivityFragment into the host activity by recording a replace through the
 * wrapper, then committing the transaction.
 */
package cn.garbevel.shmapp.admin

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.garbevel.shmapp.admin.presentation.publish.PublishActivityFragment
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.app.base.router.AppRouter
import javax.inject.Inject

class AdminNavigator @Inject constructor(
    context: Context,
    private val appRouter: AppRouter
) {
    /**
     * The injected context must be an AppCompatActivity, or construction fails with
     * ClassCastException.
     */
    private val host = context as AppCompatActivity

    fun openPublishActivityFragment() {
        host.supportFragmentManager.beginTransaction()
            .let {
                EnhanceFragmentTransaction(host.supportFragmentManager, it).replaceFragment(PublishActivityFragment())
                it.commit()
            }
    }
}
