/*
 * Hosts the publish screen: when the layout is set up, it puts a publish fragment into its
 * content, built from the group id that the ARouter injector copies from the launching intent into
 * mGroupId.
 */
package cn.garbevel.shmapp.admin

import android.os.Bundle
import cn.garbevel.shmapp.admin.presentation.publish.newPublishActivityFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.app.base.data.app.AppDataSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AdminActivity : Hilt_AdminActivity() {

    @Inject
    lateinit var adminNavigator: AdminNavigator

    @Inject
    lateinit var appDataSource: AppDataSource


    /**
     * When the injector runs, it overwrites the empty default with the "group_id_key" extra, which
     * is null if the intent lacks it.
     */
    @JvmField
    @Autowired(name = "group_id_key")
    var mGroupId: String? = ""

    override fun provideLayout(): Int? = R.layout.app_base_activity

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        openFragmentForType()
    }

    private fun openFragmentForType() {
        supportFragmentManager.beginTransaction()
                .let {
                    // The wrapper records the replace on transaction `it`, and the commit below
                    // then applies it.
                    EnhanceFragmentTransaction(supportFragmentManager, it).replaceFragment(
                            newPublishActivityFragment(
                                    mGroupId
                            )
                    )
                    it.commit()
                }
    }

    override fun tintStatusBar(): Boolean = true

}
