package com.app.base.utils

import android.content.Context
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.app.base.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

/** Rounds all four corners of the image to [size] pixels. */
fun ShapeableImageView.setRoundCornerSize(size: Number) {
    // toBuilder keeps the other shape settings and changes only the corners.
    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, size.toFloat())
        .build()
}

/** Same as [ShapeableImageView.setRoundCornerSize]. */
@JvmName("setViewRoundCornerSize")
fun setRoundCornerSize(view: ShapeableImageView, size: Number) = view.setRoundCornerSize(size)

/** Rounds only the two top corners to [size] pixels; the bottom corners stay square. */
fun ShapeableImageView.setTopRoundCornerSize(size: Number) {
    // All corners are zeroed first so that a bottom rounding left from an earlier call is cleared.
    shapeAppearanceModel = shapeAppearanceModel.toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, 0F)
        .setTopLeftCorner(CornerFamily.ROUNDED, size.toFloat())
        .setTopRightCorner(CornerFamily.ROUNDED, size.toFloat())
        .build()
}

/**
 * Keeps [target] enabled only while the text is at least [length] characters long (after trimming
 * spaces at both ends); the state is set at once and on every change.
 */
fun EditText.enableIfAtLength(target: View, length: Int) {
    // Spaces count only inside the text. For example, " ab " has length 2.
    target.isEnabled = text.toString().trim().length >= length
    // Each call adds another watcher and none is removed, so call it once per EditText.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            target.isEnabled = (s?.toString()?.trim()?.length ?: 0) >= length
        }
    })
}

/**
 * A clickable span in the app's link colour, without underline, that calls [onClick].
 * The TextView needs a LinkMovementMethod (SpanUtils sets it).
 */
fun newAppStyleClickSpan(context: Context, onClick: (View) -> Unit): ClickableSpan {
    // The colour is resolved once here, not on every draw.
    val color = ContextCompat.getColor(context, R.color.app_base_text_link)
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick(widget)
        }

        // super is not called, so the default link colour and underline never apply.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun newAppStyleClickSpan(host: Fragment, onClick: (View) -> Unit): ClickableSpan =
    newAppStyleClickSpan(host.requireContext(), onClick)
