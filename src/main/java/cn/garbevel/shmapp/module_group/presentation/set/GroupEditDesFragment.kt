/*
 * Lets the user edit a group's description, starting from the GroupTag passed in the arguments.
 * The "保存" menu item sends the typed text to GroupViewModule.updateGroupDes. The observers set up
 * in onCreate handle the answer: a success shows a tips dialog, and when it is dismissed an
 * EditEvent of type 2 goes out through GroupEventCenter and the page goes back. Error states go to
 * ErrorHandler. How the page goes back depends on the tag's skipType, as handleBackPress shows.
 */
package cn.garbevel.shmapp.module_group.presentation.set

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import cn.garbevel.shmapp.module_group.GroupViewModule
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.EditEvent
import cn.garbevel.shmapp.module_group.data.GroupEventCenter

import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.KTextWatcher
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.onMenuItemClick
import com.app.base.app.ErrorHandler
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.group_fragment_edit_des.*

private const val GROUP_ID_KEY = "group_id_key"
/**
 * Stores the tag under GROUP_ID_KEY, where groupTag reads it back; without it, groupTag is null
 * and saving sends nothing.
 */
fun newGroupEditDesFragment(tag: GroupTag) = GroupEditDesFragment().apply {
    arguments = bundleOf(GROUP_ID_KEY to tag)
}

@AndroidEntryPoint
class GroupEditDesFragment : Hilt_GroupEditDesFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var groupEventCenter : GroupEventCenter

    private var mMenuItem: MenuItem? = null

    override fun provideLayout(): Int = R.layout.group_fragment_edit_des
    private val viewModel by viewModels<GroupViewModule>()

    private val groupTag: GroupTag? by nullableFragmentArgument(GROUP_ID_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are registered here, before any view exists, with the fragment itself as
        // lifecycle owner, so each fragment instance registers them only once.
        subscribeModule()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        initEvent()

        group_edit_des.setText(groupTag?.des)
    }

    private fun initEvent() {
        group_edit_des_titleLy.setOnNavigationOnClickListener { handleBackPress() }

        // The click handler checks only isEmpty and does not trim, so a description of only spaces
        // is still sent, while empty text or a tag with no groupId sends nothing.
        mMenuItem = group_edit_des_titleLy.menu.add("保存")
            .alwaysShow()
            .onMenuItemClick {
                val desc = group_edit_des.text.toString()
                if (!TextUtils.isEmpty(desc)){
                    groupTag?.groupId?.let {
                            viewModel.updateGroupDes(
                                it,
                                desc
                            )
                    }
                }

            }.setVisible(true)

        group_edit_des.addTextChangedListener(KTextWatcher().apply {
            afterTextChanged {
                it?.apply {
                    // The counter shows the current length against 500 and turns red only at
                    // exactly 500 characters: 499 stays black and 500 shows red.
                    groupEditDesTvLimit.text = "${it.length}/500"
                    if (it.length == 500) groupEditDesTvLimit.setTextColor(
                        Resources.getColorCompat(
                            this@GroupEditDesFragment,
                            R.color.red
                        )
                    )
                    else groupEditDesTvLimit.setTextColor(
                        Resources.getColorCompat(
                            this@GroupEditDesFragment,
                            R.color.black
                        )
                    )
                }
            }
        })

    }

    private fun subscribeModule() {
        with(viewModel) {
            updateData.observe(this@GroupEditDesFragment) {
                // Only errorCode 0 is acted on here; any other code produces no dialog, and
                // failures are reported through updateState instead.
                if (it.errorCode == 0) {
                    DialogManager.showTipsDialog(this@GroupEditDesFragment) {
                        setMessage("保存成功")
                        setType(1)
                        setOnDismiss { 
                            val info = it.info
                            // The event carries the description returned by the server rather than
                            // the typed text, or an empty string when info or desc is null; type 2
                            // tells listeners it is a description edit.
                            groupEventCenter.sendEditGroupEvent(EditEvent(info?.desc?:"", type = 2))
                            handleBackPress()
                        }
                    }
                }
            }

            updateState.observe(this@GroupEditDesFragment) {
                if (it.isError) {
                    errorHandler.handleError(it.error())
                }
            }
        }
    }


    override fun handleBackPress(): Boolean {
        // When skipType is 8, the whole activity finishes with RESULT_OK whatever the back stack
        // holds; otherwise the fragment pops itself if entries exist, or defers to the base class
        // when the stack is empty.
        return if (groupTag?.skipType == 8){
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finishAfterTransition()
            true
        }else{
            if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
                super.handleBackPress()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
                true
            }
        }
    }

}
