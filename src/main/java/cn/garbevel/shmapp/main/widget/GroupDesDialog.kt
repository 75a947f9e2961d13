/*
 * Shows a group's ID and description in a dialog at the bottom of the screen, and lets the group's
 * owner open the group settings route to edit the description. The GroupInfo travels in the
 * fragment arguments. onViewCreated fills the views from it and wires both buttons. onStart then
 * turns the window into a full-width, content-height sheet with a transparent background.
 */
package cn.garbevel.shmapp.main.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import cn.garbevel.shmapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag

//弹窗底部群介绍
class GroupDesDialog() : DialogFragment() {

    /**
     * The Context parameter is ignored. Only groupInfo is stored, under GROUP_INFO_KEY, so the
     * no-argument constructor used on recreation still finds it.
     */
    constructor(@Suppress("UNUSED_PARAMETER") context: Context, groupInfo: GroupInfo) : this() {
        arguments = Bundle().apply { putParcelable(GROUP_INFO_KEY, groupInfo) }
    }

    // Kept in the arguments, so a system-recreated instance restores it.
    private val groupInfo: GroupInfo get() = requireArguments().getParcelable(GROUP_INFO_KEY)!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_group_des, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupList reads view, which is set by the time onViewCreated runs, so it cannot be
        // called any earlier.
        setupList(groupInfo)

        view.findViewById<Button>(R.id.dialogEditButton).setOnClickListener {
            groupInfo?.apply {
                // Opens the settings route with group_type 8 and a GroupTag built from this
                // group's id and desc, with request code 10029. context must be an
                // AppCompatActivity for the cast to succeed.
                AppContext.appRouter()
                    .build("/app_group_set/group_set")
                    .withInt("group_type", 8)
                    .withParcelable("group_tag_key", GroupTag(id, des = desc))
                    .navigation(context as AppCompatActivity, 10029)
            }
            // The dialog closes after the navigation call returns.
            dismiss()
        }

        view.findViewById<TextView>(R.id.dialogDesTvOk).setOnClickListener { dismiss() }

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        // A transparent window background lets the layout's own background show. Bottom gravity,
        // full width and wrap-content height are written back through window.attributes.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    /**
     * TextUtils.isEmpty treats a null or empty desc alike, and either case shows the fixed
     * fallback text. The edit button shows only when the signed-in user's id equals ownerId.
     * Otherwise it is gone and takes no space.
     */
    private fun setupList(info: GroupInfo) {
        view!!.findViewById<TextView>(R.id.dialogDesTvId).text = "群ID：${info.groupShowId}"

        if (!TextUtils.isEmpty(info.desc)) {
            view!!.findViewById<TextView>(R.id.dialogDesTvDes).text = info.desc
        } else {
            view!!.findViewById<TextView>(R.id.dialogDesTvDes).text = "这个群主很神秘，没有写群介绍"
        }

        if (AppContext.appDataSource().user().id == info?.ownerId) {
            view!!.findViewById<Button>(R.id.dialogEditButton).visible()
        } else {
            view!!.findViewById<Button>(R.id.dialogEditButton).gone()
        }


    }

    private companion object {
        const val GROUP_INFO_KEY = "group_des_info_key"
    }
}
