/*
 * Builds its three children in code in init, fills in padding and a background only where the
 * layout set none, and then reads its attributes. The title and subtitle attributes go through the
 * same public setters that callers use, so one visibility rule governs the subtitle whichever way
 * its text arrives. The title takes all spare width, which pushes the subtitle and the arrow to
 * the end of the row.
 */
package com.app.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.base.R

/**
 * A settings row: title on the left, subtitle (e.g. a cache size) right-aligned before an arrow.
 * Attributes: `app:til_title`, `app:til_subtitle`, `app:til_show_arrow` (default true).
 * An empty subtitle hides the subtitle view.
 */
class TextItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTv: TextView
    private val subtitleTv: TextView
    private val arrowIv: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        // 52dp, so 104px at density 2.
        minimumHeight = (52 * density).toInt()
        // The default 16dp horizontal padding applies only when both sides are zero; if either
        // side is set, neither side is replaced. Top and bottom padding are kept as given.
        if (paddingLeft == 0 && paddingRight == 0) {
            setPadding((16 * density).toInt(), paddingTop, (16 * density).toInt(), paddingBottom)
        }
        // The theme's selectable background is used only when the layout gave none; if the
        // attribute does not resolve, the background stays null.
        if (background == null) {
            val outValue = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
                setBackgroundResource(outValue.resourceId)
            }
        }
        // A clickable row takes touches and shows the pressed state of its background even before
        // a listener is set.
        isClickable = true

        titleTv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            setTextColor(ContextCompat.getColor(context, R.color.text_normal))
        }
        // Zero width with weight 1 gives the title whatever the subtitle and the arrow leave over.
        addView(titleTv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))

        subtitleTv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            setTextColor(ContextCompat.getColor(context, R.color.app_base_text_secondary))
            gravity = Gravity.END
        }
        addView(subtitleTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        arrowIv = ImageView(context).apply { setImageResource(R.drawable.app_base_icon_arrow_right) }
        addView(arrowIv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = (8 * density).toInt()
        })

        // attrs may be null; then every getText returns null, which leaves the title empty and
        // hides the subtitle.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemLayout)
        setTitle(typedArray.getText(R.styleable.TextItemLayout_til_title))
        setSubtitle(typedArray.getText(R.styleable.TextItemLayout_til_subtitle))
        // The arrow shows unless the attribute is false; GONE also gives its width and margin back
        // to the title.
        arrowIv.visibility =
            if (typedArray.getBoolean(R.styleable.TextItemLayout_til_show_arrow, true)) VISIBLE else GONE
        typedArray.recycle()
    }

    fun setTitle(title: CharSequence?) {
        titleTv.text = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleTv.text = subtitle
        // Null and empty both hide the view; GONE rather than INVISIBLE lets the title take the
        // freed width.
        subtitleTv.visibility = if (subtitle.isNullOrEmpty()) GONE else VISIBLE
    }
}
