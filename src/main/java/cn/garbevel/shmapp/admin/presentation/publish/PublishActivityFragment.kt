/*
 * Lets an admin pick an idea, a start time and an end time, and post them for the group passed as
 * an argument. initViews resets the stored start and end times to 0 and shows defaults. Picking an
 * idea happens in a stacked all-idea fragment, and the choice comes back through the event
 * center's adminIdeaData. That observer shows the idea card and reloads the times that the date
 * selectors wrote to user storage. The confirm menu item checks that an idea is chosen and that
 * start comes before end, then asks for confirmation and posts through the view model. A
 * successful postState finishes the activity with RESULT_OK.
 */
package cn.garbevel.shmapp.admin.presentation.publish

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import cn.garbevel.shmapp.admin.R
import cn.garbevel.shmapp.admin.common.IDEA_END_INDEX
import cn.garbevel.shmapp.admin.common.IDEA_END_TIME
import cn.garbevel.shmapp.admin.common.IDEA_END_TIME_STR
import cn.garbevel.shmapp.admin.common.IDEA_START_TIME
import cn.garbevel.shmapp.admin.common.RoundedCornersTransform
import cn.garbevel.shmapp.admin.data.AdminEventCenter
import cn.garbevel.shmapp.admin.data.IdeaData
import cn.garbevel.shmapp.admin.data.PostIdeaRequest
import cn.garbevel.shmapp.admin.presentation.allIeda.newAllIdeaFragment

import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.dip
import com.android.base.utils.android.views.getColorCompat
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.router.RouterPath
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.TipsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.hubeiqiyuan.datepicker.DatePickerPopwindow

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import javax.inject.Inject

/**
 * Hilt injects appDataSource and eventCenter; both are lateinit, so reading either before
 * injection throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class PublishActivityFragment : Hilt_PublishActivityFragment() {

    @Inject
    lateinit var appDataSource: AppDataSource

    private lateinit var mMenuItem: MenuItem
    /**
     * Read from the IDEA_KEY argument set by newPublishActivityFragment and may be null; a null or
     * empty value means publishIdeaDialog sends no request.
     */
    internal val groupId by nullableFragmentArgument<String>(IDEA_KEY)
    internal val viewModel: PublishViewModule by viewModels()

    @Inject
    lateinit var eventCenter: AdminEventCenter
    /**
     * Epoch milliseconds; the OK action only proceeds while startTime is strictly less than
     * endTime.
     */
    internal var startTime: Long = 0
    internal var endTime: Long = 0
    /**
     * Stays null until adminIdeaData delivers an idea, and the OK action refuses to publish while
     * it is null.
     */
    private var relatingIdea: IdeaData? = null
    private var selectedEndIndex = -1
    /**
     * When non-empty, the idea observer shows this text as the end label instead of formatting
     * endTime.
     */
    private var endTimeStr = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReuseView(true)
        // Observers are registered here with the fragment as lifecycle owner, so they are added
        // once per fragment rather than once per prepared view.
        subscribeModule()
    }

    override fun provideLayout(): Int? {
        return R.layout.admin_fragment_publish
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // initViews writes 0 to both stored times, so times saved by an earlier visit are
        // discarded each time the view is prepared.
        initViews()
        initEvent()
    }

    private fun subscribeModule() {
        // Success and error both close the loading dialog shown in publishIdeaDialog; any other
        // state is ignored, so the dialog stays up until one of the two arrives.
        viewModel.postState.observe(this) {
            if (it.isSuccess) {
                dismissLoadingDialog()
                TipsManager.showMessage(getString(R.string.admin_post_success))
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else if (it.isError) {
                dismissLoadingDialog()
                TipsManager.showMessage(getString(R.string.admin_post_failed))
            }
        }
        // Fires when an idea is chosen in the all-idea fragment; it swaps the select row for the
        // idea card and its edit link, then restores the times from storage.
        eventCenter.adminIdeaData.observe(this) { data ->

            relatingIdea = data
            requireView().findViewById<TextView>(R.id.publishTvEdit).visible()
            requireView().findViewById<RelativeLayout>(R.id.publishItemRel).visible()
            requireView().findViewById<RelativeLayout>(R.id.activityRelSelect).gone()
            showIdeaView()
            // A stored 0 means no time was chosen, because initViews writes 0 and only the date
            // picker and the end-time sheet write real values.
            startTime = AppContext.storageManager().userStorage()
                .getLong(IDEA_START_TIME, 0)
            endTime = AppContext.storageManager().userStorage().getLong(IDEA_END_TIME, 0)
            if (startTime > 0) {
                requireView().findViewById<TextView>(R.id.start_time).text =
                    getExactPublishTime(startTime)
            } else {
                // Example: at 14:23:10, getLongtimeCurrent returns 14:59:10, shown in the default
                // format because no time was chosen.
                startTime = getLongtimeCurrent()
                requireView().findViewById<TextView>(R.id.start_time).text =
                    getPublishTime(startTime)
            }
            if (endTime > 0) {
                if (endTimeStr.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.end_time).text = endTimeStr
                } else {
                    val endTimeString = getExactPublishTime(endTime)
                    requireView().findViewById<TextView>(R.id.end_time).text = endTimeString
                    // An end more than a minute in the past is replaced by now. Example: if the
                    // stored end is 10:00 and the time is now 10:05, the end becomes 10:05 and is
                    // shown in the default format.
                    if (endTime < System.currentTimeMillis() - 60 * 1000) {
                        endTime = System.currentTimeMillis()
                        requireView().findViewById<TextView>(R.id.end_time).text =
                            getPublishTime(endTime)
                    }
                }
            } else {
                // 1000*60*60*24*7 is 604,800,000 ms, which is computed in Int and fits below
                // Int.MAX_VALUE before the conversion to Long.
                endTime = getLongtimeCurrent() + (1000 * 60 * 60 * 24 * 7).toLong()
                requireView().findViewById<TextView>(R.id.end_time).text =
                    "一周后(" + getPublishTime(endTime) + ")"
            }
        }

    }

    private fun initEvent() {
        // Opens the all-idea fragment on the back stack for the same groupId; its choice returns
        // through eventCenter.adminIdeaData.
        requireView().findViewById<RelativeLayout>(R.id.activityRelSelect).setOnClickListener {
            val activity = requireActivity()
            val transaction = activity.supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(activity.supportFragmentManager, transaction)
                .addToStack(fragment = newAllIdeaFragment(groupId))
            transaction.commit()
        }
        // Same navigation as the select row, used to replace an idea that was already chosen.
        requireView().findViewById<TextView>(R.id.publishTvEdit).setOnClickListener {
            val activity = requireActivity()
            val transaction = activity.supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(activity.supportFragmentManager, transaction)
                .addToStack(fragment = newAllIdeaFragment(groupId))
            transaction.commit()
        }
        requireView().findViewById<RelativeLayout>(R.id.adminRelStart).setOnClickListener {
            selectDate(SELECT_START)
        }
        requireView().findViewById<RelativeLayout>(R.id.adminRelEnd).setOnClickListener {
            selectDate(SELECT_END)
        }
        requireView().findViewById<RelativeLayout>(R.id.adminRelSecurity).setOnClickListener {
        }

        // Opens the chosen idea's detail through the app router; with no idea chosen, the tag id
        // is empty.
        requireView().findViewById<RelativeLayout>(R.id.publishItemRel).setOnClickListener {
            val tag = Tag(
                id = relatingIdea?.originalId ?: "",
                type = RouterPath.Admin.SKIP_DETAIL_ACTIVITY
            )
            AppContext.appRouter().build("/app_activity/activity")
                .withInt("page_key", 2)
                .withParcelable("tag_id_key", tag)
                .navigation()
        }
    }

    /**
     * The start time goes straight to the date picker; the end time first offers a sheet with
     * one-week, two-week and custom options.
     */
    private fun selectDate(type: Int) {
        if (type == SELECT_START) {
            showTimeSelector(type)
            return
        }
        // Both offsets are counted from the current startTime, not from now; 14 days is
        // 1,209,600,000 ms, which still fits in Int.
        val oneWeek = startTime + (1000 * 60 * 60 * 24 * 7).toLong()
        val twoWeek = startTime + (1000 * 60 * 60 * 24 * 14).toLong()
        var oneWeekStr = ""
        var twoWeekStr = ""
        // selectedEndIndex stays -1 until a start time is picked in the date picker. The label
        // format switches from getPublishTime to getExactPublishTime once a start time has been
        // picked.
        if (selectedEndIndex == -1) {
            oneWeekStr = "一周后(" + getPublishTime(oneWeek) + ")"
            twoWeekStr = "两周后(" + getPublishTime(twoWeek) + ")"
        } else {
            oneWeekStr = "一周后(" + getExactPublishTime(oneWeek) + ")"
            twoWeekStr = "两周后(" + getExactPublishTime(twoWeek) + ")"
        }
        DialogManager.showBottomSheetListDialog(this) {
            setItems(listOf(oneWeekStr, twoWeekStr, "自定义结束时间"))
            setItemGravity(Gravity.START)
            noBottomAction()
            // The index matches the three items in order. Indexes 0 and 1 set endTime and its
            // label and persist the index, label and time under the IDEA_END_* keys.
            setItemSelectedListener(fun(index: Int, _: CharSequence) {
                when (index) {
                    0 -> {
                        endTime = oneWeek
                        requireView().findViewById<TextView>(R.id.end_time).text = oneWeekStr
                        AppContext.storageManager().userStorage()
                            .putInt(IDEA_END_INDEX, 0)
                        AppContext.storageManager().userStorage()
                            .putString(IDEA_END_TIME_STR, oneWeekStr)
                        AppContext.storageManager().userStorage()
                            .putLong(IDEA_END_TIME, oneWeek)
                    }
                    1 -> {
                        endTime = twoWeek
                        requireView().findViewById<TextView>(R.id.end_time).text = twoWeekStr
                        AppContext.storageManager().userStorage()
                            .putInt(IDEA_END_INDEX, 1)
                        AppContext.storageManager().userStorage()
                            .putString(IDEA_END_TIME_STR, twoWeekStr)
                        AppContext.storageManager().userStorage()
                            .putLong(IDEA_END_TIME, twoWeek)
                    }
                    2 -> {
                        // Here type is SELECT_END, so the picker writes the end time instead of
                        // the start time.
                        showTimeSelector(type)
                    }
                }
            })
        }
    }


    /**
     * The popup is anchored at the bottom of the first child of the activity's content view.
     */
    internal fun showTimeSelector(type: Int) {
        val content = requireActivity().findViewById<View>(android.R.id.content) as ViewGroup
        val view = content.getChildAt(0)
        val popwindow = DatePickerPopwindow(requireContext())
        popwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        // The picker reports a time in milliseconds; type decides whether it becomes the start
        // time or the end time.
        popwindow.setBirthdayListener { timeInMillis, _, _, _ ->
            val timeStr = getExactPublishTime(timeInMillis)
            if (type == SELECT_START) {
                // Switches the option labels in selectDate to the exact format.
                selectedEndIndex = 0
                AppContext.storageManager().userStorage()
                    .putLong(IDEA_START_TIME, timeInMillis)
                startTime = timeInMillis
                requireView().findViewById<TextView>(R.id.start_time).text = timeStr
                // A one-minute tolerance lets a time picked at the current minute stand. Example:
                // picking 09:00 at 09:03 clamps startTime to the current moment and shows it in
                // the default format.
                if (startTime < System.currentTimeMillis() - 60 * 1000) {
                    startTime = System.currentTimeMillis()
                    requireView().findViewById<TextView>(R.id.start_time).text =
                        getPublishTime(startTime)
                }
            } else {
                endTime = timeInMillis
                requireView().findViewById<TextView>(R.id.end_time).text = timeStr
                if (endTime < System.currentTimeMillis() - 60 * 1000) {
                    endTime = System.currentTimeMillis()
                    requireView().findViewById<TextView>(R.id.end_time).text =
                        getPublishTime(endTime)
                }
                // Index 2 marks a custom end, and the stored label is cleared because the label
                // comes from formatting the time.
                AppContext.storageManager().userStorage().putInt(IDEA_END_INDEX, 2)
                AppContext.storageManager().userStorage()
                    .putLong(IDEA_END_TIME, timeInMillis)
                AppContext.storageManager().userStorage()
                    .putString(IDEA_END_TIME_STR, "")
            }
        }
        // choosing a custom end time returns to the end-time options
        popwindow.setOnDismissAction {
            if (type == SELECT_END) {
                selectDate(type)
            }
        }
    }

    private fun initViews() {
        // The navigation button routes through handleBackPress, which finishes the activity.
        requireView().findViewById<AppTitleLayout>(R.id.publish_titleLy).setOnNavigationOnClickListener {
            handleBackPress()
        }
        // The OK item checks first for a chosen idea and then for the time order, and only then
        // opens the confirmation.
        mMenuItem = requireView().findViewById<AppTitleLayout>(R.id.publish_titleLy)
            .menu.add(getString(R.string.admin_ok))
            .alwaysShow()
            .onMenuItemClick {
                if (relatingIdea == null) {
                    TipsManager.showMessage(getString(R.string.admin_fist_select_idea))
                    return@onMenuItemClick
                }
                // Equal start and end times are rejected as well as reversed ones.
                if (startTime >= endTime) {
                    TipsManager.showMessage(getString(R.string.admin_time_error))
                    return@onMenuItemClick
                }
                publishIdeaDialog(relatingIdea)

            }.apply { isVisible = true }
        var title = mMenuItem.title
        val s = SpannableString(title)
        val color = getColorCompat(R.color.admin_common_blue)
        // The span covers the whole title, from 0 to its length, so the entire menu text is drawn
        // in the blue color.
        s.setSpan(ForegroundColorSpan(color), 0, s.length, 0)
        mMenuItem.title = s
        // Clearing both stored times makes the idea observer fall back to defaults unless a picker
        // stores new values later.
        AppContext.storageManager().userStorage().putLong(IDEA_START_TIME, 0)
        AppContext.storageManager().userStorage().putLong(IDEA_END_TIME, 0)
        requireView().findViewById<TextView>(R.id.publishTvEdit).gone()
        requireView().findViewById<RelativeLayout>(R.id.publishItemRel).gone()
        requireView().findViewById<RelativeLayout>(R.id.activityRelSelect).visible()
        // Defaults: the start is the current hour's last minute, and the end is exactly seven days
        // after it.
        startTime = getLongtimeCurrent()
        endTime = getLongtimeCurrent() + (1000 * 60 * 60 * 24 * 7).toLong()
        requireView().findViewById<TextView>(R.id.start_time).text = getPublishTime(startTime)
        requireView().findViewById<TextView>(R.id.end_time).text =
            "一周后(" + getPublishTime(endTime) + ")"
    }

    // current time moved forward to the last minute of the current hour
    private fun getLongtimeCurrent(): Long {
        // Example: at 14:23:10.500, minute is 23, so 36 minutes are added, giving 14:59:10.500;
        // seconds and milliseconds are kept.
        val c = Calendar.getInstance()
        c.setTimeInMillis(System.currentTimeMillis())
        val minute = c.get(Calendar.MINUTE)
        return c.timeInMillis + (59 - minute) * 1000 * 60
    }

    private fun showIdeaView() {
        // Runs only when an idea is set; the image is center-cropped and then passed through a
        // 10dp rounded-corner transform.
        relatingIdea?.run {
            requireView().apply {
                val trans = RoundedCornersTransform(this@PublishActivityFragment.context, dip(10))
                trans.setNeedCorner(true, true, false, false)
                Glide.with(requireContext()).load(relatingIdea!!.image)
                    .transform(CenterCrop(),trans)
                    .into(findViewById<ImageView>(R.id.publishIv))
                findViewById<TextView>(R.id.publishTvTitle).text = relatingIdea!!.title
                // The first node's text; an idea without nodes shows no description.
                findViewById<TextView>(R.id.publishTvDes).text = relatingIdea!!.nodes?.firstOrNull()?.text
            }
        }
    }

    /**
     * Shows a confirm dialog; the positive button builds the request from the current startTime,
     * endTime and groupId, and the negative button only dismisses.
     */
    private fun publishIdeaDialog(ideaData: IdeaData?) {
        DialogManager.showConfirmDialog(this) {
            setMessage(getString(R.string.admin_is_postIdea))
            setPositiveListener {
                ifNonNull(ideaData) {
                    // The user id comes from the injected appDataSource at confirm time, not when
                    // the screen opened.
                    val userId = appDataSource.user().id
                    // The request is only sent when groupId is non-empty, and only then the loading
                    // dialog, which the post result dismisses, is shown.
                    if (!groupId.isNullOrEmpty()) {
                        showLoadingDialog()
                        // The request carries the idea's originalId; the outcome returns through
                        // viewModel.postState, which subscribeModule observes.
                        viewModel.postIdea(
                            PostIdeaRequest(
                                userId,
                                groupId ?: "",
                                originalId,
                                startTime, endTime
                            )
                        )
                    }
                }
            }
            setNegativeListener {
                it.dismiss()
            }
        }
    }

    /**
     * Returning true marks the back press as handled; the activity finishes without setting a
     * result, unlike a successful post.
     */
    override fun handleBackPress(): Boolean {
        requireActivity().finish()
        return true
    }
}

/**
 * Bundle key shared by newPublishActivityFragment and the groupId delegate.
 */
private const val IDEA_KEY = "idea_key"

/**
 * Only compared for equality, to tell the start picker from the end picker.
 */
private const val SELECT_START = 1
private const val SELECT_END = 0

/**
 * Creates the fragment with groupId in its arguments; a null groupId is accepted, but publishing
 * then sends nothing.
 */
fun newPublishActivityFragment(groupId: String?): PublishActivityFragment {
    return PublishActivityFragment().also {
        it.arguments = bundleOf(IDEA_KEY to groupId)
    }
}
