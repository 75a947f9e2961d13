/*
 * Shows a bottom-sheet dialog listing admin tools in a four-column grid; tapping a tool routes its
 * flag through dispatchEvent to the listener and then dismisses the dialog.
 */
@file:JvmName("AdminToolKt")

package cn.garbevel.shmapp.main.presentation.feed

import android.app.Dialog
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import cn.garbevel.shmapp.home.R
import com.app.base.widget.dialog.DialogManager

data class AdminTool(
    @DrawableRes val icon: Int,
    val name: String,
    val flag: Int
)

/**
 * Flag value that dispatchEvent maps to onSelectedPublishActivity.
 */
private const val ADMIN_PUBLISH_ACTIVITY = 1

fun showAdminToolsDialog(context: Context, listener: AdminToolSelectedListener): Dialog {
    return DialogManager.showBottomSheetListDialog(context) {
        setTitleText("管理员工具")
        setCustomList { dialog, recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = ToolsAdapter(context, buildAllTools()) {
                // Dispatch runs before dismiss, so the listener is called while the dialog is
                // still showing.
                dispatchEvent(it, listener)
                dialog.dismiss()
            }
        }
    }
}

private fun dispatchEvent(adminTool: AdminTool, listener: AdminToolSelectedListener) {
    // Flags with no branch here are ignored, so a new tool needs both an entry in buildAllTools
    // and a branch here.
    when (adminTool.flag) {
        ADMIN_PUBLISH_ACTIVITY -> {
            listener.onSelectedPublishActivity()
        }
    }
}

private fun buildAllTools(): List<AdminTool> {
    return listOf(
        AdminTool(
            icon = R.drawable.main_admin_publish_activity,
            name = "活动发布",
            flag = ADMIN_PUBLISH_ACTIVITY
        )
    )
}

fun Fragment.showAdminToolsDialog(listener: AdminToolSelectedListener): Dialog {
    // requireContext throws if the fragment is not attached.
    return showAdminToolsDialog(requireContext(), listener)
}
