/*
 * Each show call creates a settings builder on the host's context, runs the caller's lambda on it,
 * builds the dialog from the finished settings and shows it. The fragment overloads check the
 * fragment first and pass its context on. The confirm path also walks the context's wrappers to
 * the activity, so a finishing activity gets no dialog.
 */
package com.app.base.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.foundation.common.ActFragWrapper
import com.app.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's dialogs: confirm (title, message, up to three buttons), bottom sheet list, tips (an
 * icon and a message that close by themselves) and loading. Each returns the shown dialog; the
 * confirm and tips dialogs return null when the host can no longer show one (a fragment that is
 * not attached, an activity that is finishing).
 */
object DialogManager {

    /**
     * A fragment without a context, or one that is not added, gets null; otherwise the context
     * overload runs, which still checks whether the activity is finishing.
     */
    fun showConfirmDialog(host: Fragment, builder: ConfirmDialogBuilder.() -> Unit): Dialog? {
        val context = host.context ?: return null
        if (!host.isAdded) return null
        return showConfirmDialog(context, builder)
    }

    fun showConfirmDialog(host: Context, builder: ConfirmDialogBuilder.() -> Unit): Dialog? {
        if (!canShow(host)) return null
        // The lambda has run before the dialog is made, so everything it set is in place when the
        // constructor reads it.
        val confirmDialogBuilder = ConfirmDialogBuilder(host).apply(builder)
        return ConfirmDialog(confirmDialogBuilder).also { it.show() }
    }

    fun showBottomSheetListDialog(host: Fragment, builder: BottomSheetListDialogBuilder.() -> Unit): Dialog {
        // requireContext throws when the fragment has no context, so unlike the confirm and tips
        // calls this one never returns null.
        return showBottomSheetListDialog(host.requireContext(), builder)
    }

    fun showBottomSheetListDialog(host: Context, builder: BottomSheetListDialogBuilder.() -> Unit): Dialog {
        // No finishing check here: the sheet is built and shown on whatever context is given.
        val listDialogBuilder = BottomSheetListDialogBuilder(host).apply(builder)
        return buildBottomSheetListDialog(listDialogBuilder).also { it.show() }
    }

    fun showTipsDialog(host: Fragment, builder: TipsDialogBuilder.() -> Unit): Dialog? {
        val context = host.context ?: return null
        if (!host.isAdded) return null
        // The builder gets the fragment through ActFragWrapper.create, while the dialog itself
        // uses the fragment's context.
        val tipsDialogBuilder = TipsDialogBuilder(ActFragWrapper.create(host)).apply(builder)
        return TipsDialog(context, tipsDialogBuilder).also { it.show() }
    }

    /**
     * No host checks; with the defaults the message is hidden and the back key closes the dialog.
     */
    fun showLoadingDialog(host: Context, message: CharSequence = "", cancelable: Boolean = true): Dialog {
        return AppLoadingDialog(host).also {
            it.setMessage(message)
            it.setCancelable(cancelable)
            it.show()
        }
    }

    /**
     * Follows baseContext until an Activity turns up, so a ContextThemeWrapper around a finishing
     * activity gives false. A chain that ends at a context that is not a wrapper, with no Activity
     * on the way, gives true.
     */
    private fun canShow(context: Context): Boolean {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return !ctx.isFinishing
            }
            ctx = ctx.baseContext
        }
        return true
    }
}

/**
 * Same as [DialogManager.showBottomSheetListDialog].
 */
fun Context.showBottomSheetListDialog(builder: BottomSheetListDialogBuilder.() -> Unit): Dialog {
    return DialogManager.showBottomSheetListDialog(this, builder)
}

/**
 * Uses BaseDialog's width limit: on a 1080px-wide screen at density 3 the window is min(864, 1200)
 * = 864px wide.
 */
private class ConfirmDialog(builder: ConfirmDialogBuilder) :
    BaseDialog(builder.context, true, R.style.ThemeDialogCommon_Transparent_Floating) {

    init {
        setContentView(R.layout.app_base_dialog_confirm)
        setCancelable(builder.isCancelable)

        val titleTv = findViewById<TextView>(R.id.dialogConfirmTvTitle)
        titleTv.text = builder.title
        titleTv.visibility = if (builder.title.isEmpty()) View.GONE else View.VISIBLE

        val messageTv = findViewById<TextView>(R.id.dialogConfirmTvMessage)
        messageTv.text = builder.message
        messageTv.gravity = builder.messageGravity
        messageTv.visibility = if (builder.message.isEmpty()) View.GONE else View.VISIBLE

        setupButton(R.id.dialogConfirmTvNegative, builder.negativeText, builder.negativeColor, builder.negativeListener)
        setupButton(R.id.dialogConfirmTvNeutral, builder.neutralText, builder.neutralColor, builder.neutralListener)
        setupButton(R.id.dialogConfirmTvPositive, builder.positiveText, builder.positiveColor, builder.positiveListener)

        // A divider stands between two visible buttons only.
        val negative = !builder.negativeText.isNullOrEmpty()
        val neutral = !builder.neutralText.isNullOrEmpty()
        val positive = !builder.positiveText.isNullOrEmpty()
        // With only negative and positive, divider 1 shows and divider 2 is gone; with only
        // neutral and positive, divider 1 is gone and divider 2 shows.
        findViewById<View>(R.id.dialogConfirmDivider1).visibility =
            if (negative && (neutral || positive)) View.VISIBLE else View.GONE
        findViewById<View>(R.id.dialogConfirmDivider2).visibility =
            if (neutral && positive) View.VISIBLE else View.GONE
    }

    /**
     * An empty or null text hides the button and returns before the text, colour and click handler
     * are applied.
     */
    private fun setupButton(id: Int, text: CharSequence?, color: Int, listener: ((Dialog) -> Unit)?) {
        val button = findViewById<TextView>(id)
        if (text.isNullOrEmpty()) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.text = text
        if (color != 0) {
            button.setTextColor(color)
        }
        button.setOnClickListener {
            // Dismissed before the listener runs, so the listener gets a dialog that is already
            // closing and may show another one at once.
            dismiss()
            listener?.invoke(this)
        }
    }
}

private fun buildBottomSheetListDialog(builder: BottomSheetListDialogBuilder): Dialog {
    val context = builder.context
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(R.layout.app_base_dialog_bottom_sheet_list)
    // The sheet container's own background is made transparent, so only the layout's background
    // shows.
    dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        ?.setBackgroundColor(0)

    // The layout set just above must contain these ids; a missing one throws here.
    val titleTv = dialog.findViewById<TextView>(R.id.dialogBottomSheetTvTitle)!!
    titleTv.text = builder.titleText
    titleTv.visibility = if (builder.titleText.isEmpty()) View.GONE else View.VISIBLE

    val recyclerView = dialog.findViewById<RecyclerView>(R.id.dialogBottomSheetRvList)!!
    val customList = builder.customList
    if (customList != null) {
        // The caller sets the layout manager and adapter on the given RecyclerView and may dismiss
        // the dialog itself.
        customList.invoke(dialog, recyclerView)
    } else {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A tap closes the sheet first, then reports the index and text; the listener is read from
        // the builder at tap time.
        recyclerView.adapter = BottomSheetItemAdapter(builder.items, builder.itemGravity) { index, item ->
            dialog.dismiss()
            builder.itemSelectedListener?.invoke(index, item)
        }
    }

    val actionTv = dialog.findViewById<TextView>(R.id.dialogBottomSheetTvAction)!!
    // Hidden both by noBottomAction and by an empty action text; the action only closes the sheet.
    if (builder.isShowBottomAction && builder.actionText.isNotEmpty()) {
        actionTv.visibility = View.VISIBLE
        actionTv.text = builder.actionText
        actionTv.setOnClickListener { dialog.dismiss() }
    } else {
        actionTv.visibility = View.GONE
    }
    return dialog
}

private class BottomSheetItemAdapter(
    private val items: List<CharSequence>,
    private val itemGravity: Int,
    private val onSelected: (Int, CharSequence) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Rows are sized in dp by hand: at density 3 the minimum height is 150px and the side
            // padding is 60px.
            minHeight = (50 * density).toInt()
            // Vertical centring is always combined with the builder's gravity, so START gives
            // START or CENTER_VERTICAL.
            gravity = itemGravity or Gravity.CENTER_VERTICAL
            setPadding((20 * density).toInt(), 0, (20 * density).toInt(), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_normal))
            val outValue = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
                setBackgroundResource(outValue.resourceId)
            }
        }
        return object : RecyclerView.ViewHolder(textView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item
        holder.itemView.setOnClickListener {
            // The position is read at click time, not captured at bind; a click that sees
            // NO_POSITION, as happens while the list is changing, is ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onSelected(adapterPosition, items[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int = items.size
}

private class TipsDialog(context: Context, builder: TipsDialogBuilder) :
    BaseDialog(context, false, R.style.ThemeDialogCommon_Transparent_Floating) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The isShowing check means a timer that fires after the dialog has already closed has no
     * effect.
     */
    private val autoDismiss = Runnable { if (isShowing) dismiss() }
    private val autoDismissMillisecond = builder.autoDismissMillisecond

    init {
        setContentView(R.layout.app_base_dialog_tips)
        findViewById<TextView>(R.id.dialogTipsTvMessage).text = builder.message
        findViewById<ImageView>(R.id.dialogTipsIvIcon).setImageResource(
            when (builder.type) {
                TipsDialogBuilder.TYPE_FAILURE -> R.drawable.app_base_tips_failure
                TipsDialogBuilder.TYPE_WARNING -> R.drawable.app_base_tips_warning
                else -> R.drawable.app_base_tips_success
            }
        )
        window?.setBackgroundDrawable(ColorDrawable(0))
        val onDismiss = builder.onDismiss
        // Any dismissal, timed or not, removes the pending timer before the caller's onDismiss
        // runs.
        setOnDismissListener {
            handler.removeCallbacks(autoDismiss)
            onDismiss?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // The timer starts each time the dialog is shown, so an autoDismissMillisecond of 2000
        // closes it two seconds after each show.
        handler.postDelayed(autoDismiss, autoDismissMillisecond)
    }
}
