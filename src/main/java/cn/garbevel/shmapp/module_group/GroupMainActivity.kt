/*
 * Shows one group page inside a single activity. On a fresh start it reads a page type and an
 * optional GroupTag from the "group_type" and "group_tag_key" extras. It then asks the injected
 * GroupMainNavigator to place the matching fragment. Activity results are passed on to
 * RouterManager together with this activity's fragment manager.
 */
package cn.garbevel.shmapp.module_group

import android.content.Intent
import android.os.Bundle

import cn.garbevel.shmapp.module_group.data.GroupEventCenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.android.base.utils.common.ifNull
import com.app.base.data.models.GroupTag
import com.app.base.router.RouterManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class GroupMainActivity : Hilt_GroupMainActivity() {

    @Inject
    lateinit var mNavigator: GroupMainNavigator

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    /**
     * Chooses the branch in showFragmentPage. The default 2 has no branch there, so it and any
     * unlisted value leave the activity with no page.
     */
    @Autowired(name = "group_type")
    @JvmField
    var mGroupType = 2


    /**
     * Branches 1 and 5 to 8 depend on this tag, and each of them opens nothing when it is null.
     */
    @Autowired(name = "group_tag_key")
    @JvmField
    var groupTag: GroupTag? = null

    override fun provideLayout(): Int? = R.layout.app_base_activity

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // After recreation the fragment manager restores the pages itself.
        savedInstanceState.ifNull { showFragmentPage() }

    }

    override fun tintStatusBar(): Boolean {
        return true
    }

    private fun showFragmentPage() {
        when (mGroupType) {
            1 -> {//设置
                groupTag?.let {
                    mNavigator.openGroupSetFragment(it)
                }
            }
            3 -> {//创建社团
                mNavigator.openGroupCreateFragment()
            }
            4 -> {//积分帮助
                // Builds a new tag instead of reading groupTag, so this page opens even without
                // the extra.
                mNavigator.openGroupWebFragment(GroupTag(type = 4))
            }
            5 -> {//申诉
                groupTag?.let {
                    // Branches 5 to 8 overwrite skipType or type on the received tag object itself
                    // before handing it to the navigator.
                    it.skipType = 5
                    mNavigator.openGroupApplyMyFragment(it)
                }

            }
            6 -> {//规范
                groupTag?.let {
                    it.type = 6
                    mNavigator.openGroupWebFragment(it)
                }
            }
            7 -> {//贡献

                groupTag?.let {
                    it.type = 7
                    mNavigator.openGroupWebFragment(it)
                }

            }
            8 -> {//编辑简介

                groupTag?.let {
                    it.skipType = 8
                    mNavigator.openGroupEditDesFragment(it)
                }
            }
        }
    }

    /**
     * Results for requests started from this activity arrive here, for example request code 10119
     * from GroupMainNavigator.showActivityPublishPage. They are handed on to
     * RouterManager.dispatchActivityResult.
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


}
