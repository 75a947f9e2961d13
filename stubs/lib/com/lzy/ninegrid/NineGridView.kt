/*
 * Replacement of com.lzy.ninegrid (NineGridView, a library no registry here serves): lays out the adapter's images
 * (at most 9) in a grid, three a row (four images as 2 x 2); a single image takes its own aspect ratio when
 * setSingleImageRatio was given. Only the members the app calls.
 */
package com.lzy.ninegrid

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.min

class NineGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var gridSpacing = (3 * resources.displayMetrics.density).toInt()
    private var singleImageWidth = 0
    private var singleImageRatio = 0f
    private var singleImageMaxHeight = 0

    private var columnCount = 0
    private var rowCount = 0
    private var cellWidth = 0
    private var cellHeight = 0

    var adapter: NineGridViewAdapter? = null
        set(value) {
            field?.gridView = null
            field = value
            value?.gridView = this
            onDataChanged()
        }

    fun setGridSpacing(spacing: Int) {
        gridSpacing = spacing
        requestLayout()
    }

    fun setSingleImageWidth(width: Int) {
        singleImageWidth = width
        requestLayout()
    }

    /** Width / height of a single image. */
    fun setSingleImageRatio(ratio: Float) {
        singleImageRatio = ratio
        requestLayout()
    }

    fun setSingleImageMaxHeight(maxHeight: Int) {
        singleImageMaxHeight = maxHeight
        requestLayout()
    }

    private fun images() = adapter?.imageInfoList.orEmpty().take(MAX_COUNT)

    internal fun onDataChanged() {
        val adapter = adapter
        val images = images()
        if (adapter == null || images.isEmpty()) {
            removeAllViews()
            visibility = GONE
            return
        }
        visibility = VISIBLE
        while (childCount > images.size) removeViewAt(childCount - 1)
        while (childCount < images.size) addView(adapter.generateImageView(context))
        images.forEachIndexed { index, image ->
            val cell = getChildAt(index) as ImageView
            adapter.bindItem(context, cell, image)
            cell.setOnClickListener { adapter.onImageItemClick(context, it, index, adapter.imageInfoList) }
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val count = childCount
        var width = 0
        var height = 0
        if (count > 0 && available > 0) {
            if (count == 1) {
                columnCount = 1
                rowCount = 1
                cellWidth = if (singleImageWidth > 0) min(singleImageWidth, available) else available
                cellHeight = if (singleImageRatio > 0f) (cellWidth / singleImageRatio).toInt() else cellWidth
                if (singleImageMaxHeight in 1 until cellHeight) {
                    // too tall: keep the ratio within the height limit
                    cellHeight = singleImageMaxHeight
                    if (singleImageRatio > 0f) cellWidth = min(cellWidth, (cellHeight * singleImageRatio).toInt())
                }
            } else {
                columnCount = if (count == 4) 2 else 3
                rowCount = (count + columnCount - 1) / columnCount
                cellWidth = (available - gridSpacing * 2) / 3
                cellHeight = cellWidth
            }
            width = cellWidth * columnCount + gridSpacing * (columnCount - 1) + paddingLeft + paddingRight
            height = cellHeight * rowCount + gridSpacing * (rowCount - 1) + paddingTop + paddingBottom
            val childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)
            val childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
            for (i in 0 until count) getChildAt(i).measure(childWidthSpec, childHeightSpec)
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val row = i / columnCount
            val column = i % columnCount
            val left = paddingLeft + column * (cellWidth + gridSpacing)
            val top = paddingTop + row * (cellHeight + gridSpacing)
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight)
        }
    }

    private companion object {
        const val MAX_COUNT = 9
    }
}
