/*
 * Hosts one of two fragments chosen by pageKey, which the ARouter injector fills from the intent
 * extras together with tag. Hilt injects the navigator and the data source. setUpLayout builds the
 * fragment only on a fresh start. Activity results are passed to RouterManager together with the
 * fragment manager.
 */
package cn.garbevel.shmapp.activity

import android.content.Intent
import android.os.Bundle

import cn.garbevel.shmapp.activity.presentation.detail.newActivityDetailFragment
import cn.garbevel.shmapp.activity.presentation.list.newActivityContainerFragment

import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.android.base.utils.common.ifNull
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.router.RouterManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ActivitiesActivity : Hilt_ActivitiesActivity() {
    @Inject
    lateinit var adminNavigator: ActivityNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    // Filled from the "page_key" extra
    @JvmField
    var pageKey: Int = 1

    // Filled from the "tag_id_key" extra
    @JvmField
    var tag: Tag? = null

    override fun provideLayout(): Int? {
        return R.layout.app_base_activity
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // After recreation the fragment manager restores the page itself.
        savedInstanceState.ifNull { openFragmentForType() }
    }

    /**
     * pageKey 2 adds the detail fragment and 1 replaces the container with the list fragment, both
     * built from tag, which may be null. Any other value commits nothing and leaves the layout
     * without a fragment.
     */
    private fun openFragmentForType() {
        if (pageKey == 2) {
            val transaction = supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(supportFragmentManager, transaction)
                .addFragment(newActivityDetailFragment(tag))
            transaction.commit()
        } else if (pageKey == 1){
            val transaction = supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(supportFragmentManager, transaction)
                .replaceFragment(newActivityContainerFragment(tag))
            transaction.commit()
        }
    }

    /**
     * Every result is forwarded with the fragment manager so RouterManager can route it to the
     * fragment side of the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RouterManager.dispatchActivityResult(
            supportFragmentManager,
            requestCode,
            resultCode,
            data
        )
    }

    override fun tintStatusBar(): Boolean {
        return true
    }
}
