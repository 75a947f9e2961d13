/*
 * Lets the user edit a group's name. Unlike the description page, it looks up its views with
 * findViewById each time the view is prepared. The order inside onViewPrepared matters, because
 * the length counter is attached before the starting name is filled in. The observers are
 * registered in onCreate and end the flow: the event is sent and the page goes back only after the
 * success dialog is dismissed.
 */
package cn.garbevel.shmapp.module_group.presentation.set

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import cn.garbevel.shmapp.module_group.GroupViewModule
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.EditEvent
import cn.garbevel.shmapp.module_group.data.GroupEventCenter

import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.KTextWatcher
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.onMenuItemClick
import com.app.base.app.ErrorHandler
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

private const val GROUP_ID_KEY = "group_id_key"

/**
 * Uses the same argument key string as the description page, so both can be built from the same
 * GroupTag.
 */
fun newGroupEditFragment(tag: GroupTag): GroupEditNameFragment = GroupEditNameFragment().apply {
    arguments = bundleOf(GROUP_ID_KEY to tag)
}

/**
 * Edits the group's name (from the settings' name row): "保存" sends a non-blank name through
 * GroupViewModule.updateGroupName; on success a tips dialog is shown, then an EditEvent of type 1
 * with the saved name goes to the settings page and the page goes back.
 */
@AndroidEntryPoint
class GroupEditNameFragment : Hilt_GroupEditNameFragment() {

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val viewModel by viewModels<GroupViewModule>()

    private val groupTag: GroupTag? by nullableFragmentArgument(GROUP_ID_KEY)

    override fun provideLayout(): Int = R.layout.group_fragment_edit_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeModule()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val titleLayout = view.findViewById<AppTitleLayout>(R.id.group_edit_name_titleLy)
        val nameEdit = view.findViewById<EditText>(R.id.group_edit_name)
        val limitText = view.findViewById<TextView>(R.id.groupEditNameTvLimit)

        titleLayout.setOnNavigationOnClickListener { handleBackPress() }
        titleLayout.menu.add("保存")
            .alwaysShow()
            .onMenuItemClick {
                // The name is trimmed before the check, so "  ab " is sent as "ab" and a name of
                // only spaces sends nothing.
                val name = nameEdit.text.toString().trim()
                if (!TextUtils.isEmpty(name)) {
                    groupTag?.groupId?.let { viewModel.updateGroupName(it, name) }
                }
            }
        nameEdit.addTextChangedListener(KTextWatcher().apply {
            // A null Editable counts as 0; the 20 is only shown in the counter and is not checked
            // by this code before saving.
            afterTextChanged { limitText.text = "${it?.length ?: 0}/20" }
        })
        // The watcher is already attached when the name is filled in, so the counter starts at the
        // real length, for example "3/20" for a three-character name.
        nameEdit.setText(groupTag?.name)
    }

    private fun subscribeModule() {
        viewModel.updateData.observe(this) { data ->
            if (data.errorCode == 0) {
                DialogManager.showTipsDialog(this) {
                    setMessage("保存成功")
                    setType(1)
                    setOnDismiss {
                        // Like the description page, this sends the server's returned name, or an
                        // empty string when info or name is null, not the text typed in the field.
                        groupEventCenter.sendEditGroupEvent(EditEvent(data.info?.name ?: "", type = 1))
                        handleBackPress()
                    }
                }
            }
        }
        viewModel.updateState.observe(this) {
            if (it.isError) {
                errorHandler.handleError(it.error())
            }
        }
    }

    override fun handleBackPress(): Boolean {
        // Opened on top of the settings page: pops itself; alone, the base decides.
        return if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
            // With an empty back stack, the base class decides what back does.
            super.handleBackPress()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
            true
        }
    }

}
