/*
 * Drives the group-creation screen. Observers registered in onCreate update fragment state from
 * two sources: the shared event center, which reports the picked background, and the view model,
 * which reports the create result. Click handlers set up in onViewPrepared open the picker, close
 * the screen, or submit the form. A creating flag is raised on submit and dropped on any create
 * result or error, so repeated taps send one request. The observers are bound to the fragment
 * rather than its view, so a picked background is kept in fields and repainted each time the view
 * is prepared.
 */
package cn.garbevel.shmapp.module_group.presentation.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels

import cn.garbevel.shmapp.module_group.GroupMainNavigator
import cn.garbevel.shmapp.module_group.GroupViewModule
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.GroupEventCenter

import com.android.base.utils.android.views.visible
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.TipsManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Creates a group (group_type 3, started from the feed's create button with request code 10019):
 * a name (required), a description and a background picked through GroupSelectBgFragment (an
 * EditEvent of type 3 carries the drawable and the background id), then GroupViewModule.groupCreate.
 * The created group goes back to the caller as the "group_create_info" extra with RESULT_OK.
 */
@AndroidEntryPoint
class GroupCreateFragment : Hilt_GroupCreateFragment() {

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @Inject
    lateinit var mNavigator: GroupMainNavigator

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * The delegate uses the fragment's default factory, which the Hilt base replaces with Hilt's
     * own.
     */
    private val viewModel by viewModels<GroupViewModule>()

    /** The picked background: its drawable (0 = none yet) and the id sent as ImageResId. */
    private var bgImg = 0
    private var bgId = ""
    /**
     * True from submit until createData emits or createState reports an error. While it is true,
     * taps on create are ignored.
     */
    private var creating = false

    override fun provideLayout(): Int = R.layout.group_fragment_create

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected groupEventCenter is usable here because the Hilt base injects on attach,
        // which comes before onCreate.
        subscribeModule()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        view.findViewById<AppTitleLayout>(R.id.group_create_titleLy).setOnNavigationOnClickListener {
            requireActivity().finish()
        }
        view.findViewById<View>(R.id.groupCreateLinBg).setOnClickListener {
            mNavigator.openGroupSelectBgFragment()
        }
        view.findViewById<View>(R.id.groupCreateTvCreate).setOnClickListener {
            createGroup(view)
        }
        // Repaints a background that was picked earlier, including one that arrived while no view
        // existed.
        showBackground()
    }

    private fun createGroup(view: View) {
        if (creating) {
            return
        }
        // Trimming makes a name of only spaces count as empty. For example, "   " becomes "" and
        // takes the branch below, so no request is sent.
        val name = view.findViewById<EditText>(R.id.groupCreateEtName).text.toString().trim()
        if (name.isEmpty()) {
            TipsManager.showMessage("请输入群名称")
            return
        }
        val desc = view.findViewById<EditText>(R.id.groupCreateEtDes).text.toString().trim()
        // Raised before the request, so a second tap during the call is dropped by the check
        // above.
        creating = true
        viewModel.groupCreate(name, desc, bgId, "")
    }

    private fun showBackground() {
        // The observer can fire while the view is destroyed; the fields keep the value until
        // onViewPrepared calls this again.
        val view = view ?: return
        // Zero means nothing has been picked, so the default image and label stay. No code path
        // sets it back to zero.
        if (bgImg != 0) {
            view.findViewById<ImageView>(R.id.groupCreateIvBg).apply {
                setImageResource(bgImg)
                visible()
            }
            view.findViewById<TextView>(R.id.groupCreateTvBg).text = "更换"
        }
    }

    private fun subscribeModule() {
        groupEventCenter.editGroupData.observe(this) {
            // Only events of type 3 carry a background for this screen; events of other types
            // leave the fields unchanged.
            if (it.editType == 3) {
                bgImg = it.itemBgImg
                bgId = it.itemBgId
                showBackground()
            }
        }
        viewModel.createData.observe(this) {
            // Cleared on every emission, including failures, so the user can tap create again.
            creating = false
            val info = it.info
            // Success needs both errorCode 0 and a non-null info; any other result only clears the
            // flag.
            if (it.errorCode == 0 && info != null) {
                TipsManager.showMessage("创建成功")
                // The result is set before finish so the calling screen receives the created
                // group.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("group_create_info", info))
                requireActivity().finish()
            }
        }
        viewModel.createState.observe(this) {
            if (it.isError) {
                // On an error state the flag is cleared and the error goes to the shared
                // ErrorHandler; other states change nothing here.
                creating = false
                errorHandler.handleError(it.error())
            }
        }
    }

}
