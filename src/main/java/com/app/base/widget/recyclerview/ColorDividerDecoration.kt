/*
 * Reserves a band on each chosen side of every item in getItemOffsets and paints that same band in
 * onDraw. Both methods read the four side flags and the one thickness, so the gap and the line
 * always match. setDraw only changes the flags and does not ask the list for a new layout or
 * redraw. onDraw paints before the item views, so the bands sit under the items.
 */
package com.app.base.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.base.R
import kotlin.math.max

/**
 * Draws a solid colour line on the chosen sides of each item (by default only the bottom) and
 * reserves the room for it. Colour and thickness can be changed; the default is a 1px light grey.
 */
class ColorDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * A FILL paint, so each drawRect below paints a solid band.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.app_base_divider)
    }

    /**
     * Half the screen density, truncated, but never under 1. At density 1.0, 0.5 truncates to 0
     * and max raises it to 1px; at 3.0 it is 1px; at 4.0 it is 2px.
     */
    private val size = max(1, (context.resources.displayMetrics.density * 0.5F).toInt())

    private var drawLeft = false
    private var drawTop = false
    private var drawRight = false
    private var drawBottom = true

    /**
     * Every side defaults to false here, so setDraw() with no arguments also turns the bottom line
     * off, unlike the initial state.
     */
    fun setDraw(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) {
        drawLeft = left
        drawTop = top
        drawRight = right
        drawBottom = bottom
    }

    /**
     * Every item gets the same offsets, so each drawn side has exactly size pixels of room for
     * onDraw to fill.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(
            if (drawLeft) size else 0,
            if (drawTop) size else 0,
            if (drawRight) size else 0,
            if (drawBottom) size else 0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Bounds take in the margins and the current translation, so the lines follow items
            // while they animate; toInt truncates the fractional pixel.
            val left = (child.left - params.leftMargin + child.translationX).toInt()
            val right = (child.right + params.rightMargin + child.translationX).toInt()
            val top = (child.top - params.topMargin + child.translationY).toInt()
            val bottom = (child.bottom + params.bottomMargin + child.translationY).toInt()
            if (drawLeft) c.drawRect((left - size).toFloat(), top.toFloat(), left.toFloat(), bottom.toFloat(), paint)
            if (drawRight) c.drawRect(right.toFloat(), top.toFloat(), (right + size).toFloat(), bottom.toFloat(), paint)
            // The top and bottom bands grow by size on each side that also has a side band, so the
            // corners are filled. For example, with left 10, right 110 and size 2, both sides on,
            // the top band spans 8 to 112.
            if (drawTop) c.drawRect((left - if (drawLeft) size else 0).toFloat(), (top - size).toFloat(),
                (right + if (drawRight) size else 0).toFloat(), top.toFloat(), paint)
            if (drawBottom) c.drawRect((left - if (drawLeft) size else 0).toFloat(), bottom.toFloat(),
                (right + if (drawRight) size else 0).toFloat(), (bottom + size).toFloat(), paint)
        }
    }
}
