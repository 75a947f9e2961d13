/*
 * Shows an agreement dialog whose text holds two tappable links, each opening a page through the
 * in-app browser route. The layout is inflated in onCreateView, and the buttons, link spans and
 * movement method are wired in onViewCreated. The window is sized in onStart, because the dialog
 * window exists only by then. Accepting stores a flag in stable storage and closes the dialog.
 * Refusing closes it and then either runs the exit callback or finishes the host activity.
 */
package cn.garbevel.syyapp.account.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.android.base.utils.BaseUtils
import com.android.base.utils.android.views.Resources
import com.app.base.AppContext
import com.hazel.investment.account.R

/**
 * Agreement prompt that cannot be dismissed by back or outside touch; the user must accept or
 * exit. The fragment manager recreates it (rotation, process restore) through the no-argument
 * constructor, without the caller's [onExit]; a refusal then closes the host screen itself.
 */
class AgreementDialog(private val onExit: (() -> Unit)? = null) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_dialog_agreement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.dialogDesTvOk)
            .setOnClickListener {
                // Acceptance is stored before dismiss, and only on this button. The key string
                // must match exactly wherever this flag is read back.
                AppContext.storageManager().stableStorage().putBoolean("is_read_argement", true)
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.dialogDesTvCancel)
                .setOnClickListener {
                    // Dismissed first so the dialog is already closing before the callback runs or
                    // the activity finishes.
                    dismiss()
                    if (onExit != null) onExit.invoke() else requireActivity().finishAfterTransition()
                }
        // The span offsets below are character indices into this exact string, so any wording
        // change means recounting them.
        val agreementText = SpannableString("阅读完整的《小年糕小涂片刻用户使用协议》 及 《小年糕小涂片刻隐私政策》")
        agreementText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.appRouter().build("/app_browser/browser").withString("url_key", "https://mp.weixin.qq.com/s/UN4csLJzZ15wEN2GtwBJOw").navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // The span supplies its own color with no underline, in place of the TextView's
                // default link styling.
                ds.color = Resources.getColorCompat(view.context, R.color.account_wx_color)
            }
        }, 5, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.appRouter().build("/app_browser/browser").withString("url_key", "https://mp.weixin.qq.com/s/UfYaEZX1A0fSZQAQrDJQGQ").navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // Only this span also sets its background to transparent.
                ds.bgColor =  Resources.getColorCompat(view.context, R.color.transparent)
                ds.color = Resources.getColorCompat(view.context, R.color.account_wx_color)
            }
        }, 23, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.agreementTvRulsDes).text = agreementText
        // Without LinkMovementMethod the TextView ignores taps on the spans, so neither onClick
        // would fire.
        requireView().findViewById<TextView>(R.id.agreementTvRulsDes).movementMethod = LinkMovementMethod.getInstance()
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()

        // Centered window at 80% of screen width and 65% of screen height
        val mWindow = dialog!!.window!!
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val mLayoutParams = mWindow.attributes
        mLayoutParams.gravity = Gravity.CENTER
        // For example, a 1080×2340 display gives a window of 864 × 1521 pixels.
        mLayoutParams.width = (BaseUtils.getDisplayMetrics().widthPixels * .8).toInt()
        mLayoutParams.height = (BaseUtils.getDisplayMetrics().heightPixels * .65).toInt()
        mWindow.attributes = mLayoutParams
    }
}
