package com.android.base.utils.android.views

import android.text.method.LinkMovementMethod
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Sets the drawable above the text ([id] 0 removes it), keeping the other compound drawables. */
fun TextView.setTopDrawable(@DrawableRes id: Int) {
    // The array is left, top, right, bottom; entries 0, 2 and 3 are passed back unchanged.
    val drawables = compoundDrawables
    val drawable = if (id == 0) null else ContextCompat.getDrawable(context, id)
    // Intrinsic bounds let each drawable keep its own size.
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3])
}

/** Sets the drawable left of the text ([id] 0 removes it), keeping the other compound drawables. */
fun TextView.setLeftDrawable(@DrawableRes id: Int) {
    val drawables = compoundDrawables
    val drawable = if (id == 0) null else ContextCompat.getDrawable(context, id)
    setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

/**
 * The extension compiles to setLeftDrawable(TextView, int) in the same file class, so this one
 * needs another JVM name.
 */
@JvmName("setLeftDrawableOf")
fun setLeftDrawable(textView: TextView, @DrawableRes id: Int) = textView.setLeftDrawable(id)

/** The text as a String ("" when there is none). */
fun EditText.textValue(): String = text?.toString() ?: ""

val EditText.textValue: String
    get() = textValue()

/** Makes the ClickableSpans in the text react to taps. */
fun TextView.enableSpanClickable() {
    // Without this movement method, ClickableSpans receive no touch events.
    movementMethod = LinkMovementMethod.getInstance()
}
