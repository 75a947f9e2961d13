/*
 * A bottom bar of three item views, with the selected index kept in selectedPosition. Each item's
 * tag holds its index. A click, selectPosition or selectId changes the index and calls
 * onPositionChanged. That method notifies the listener and recolours every item by comparing its
 * tag with the index. The index is kept across saving and restoring view state through SavedState.
 * The bar's bottom padding also grows by the system window inset.
 */
package cn.garbevel.shmapp.main.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.garbevel.shmapp.home.R
import com.google.android.material.internal.ViewUtils
import kotlinx.android.synthetic.main.main_widget_bottom_bar.view.*

class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onPositionChangedListener: ((Int) -> Unit)? = null

    private var selectedPosition: Int = 0

    private val items: Array<BottomBarItemView>

    init {
        inflate(context, R.layout.main_widget_bottom_bar, this)

        items = arrayOf(
            main_feed,
            main_message,
            main_me
        )

        // updateState reads these tags back as Int, so the items must be tagged before the first
        // onPositionChanged call below.
        items.forEachIndexed { index, bottomBarItemView ->
            bottomBarItemView.tag = index
            bottomBarItemView.setOnClickListener {
                if (selectedPosition != index) {
                    selectedPosition = index
                    onPositionChanged()
                }
            }
        }

        // This runs inside init, before a listener can be assigned, so it only sets the item
        // colours. The listener first hears of a position on a later change or on restore.
        onPositionChanged()
        applyWindowInsets()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.position = selectedPosition
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            selectedPosition = state.position
            // Reapplies the restored index, which also notifies the listener if one has been set
            // by then.
            onPositionChanged()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun onPositionChanged() {
        onPositionChangedListener?.invoke(selectedPosition)
        updateState(main_feed)
        updateState(main_message)
        updateState(main_me)
    }

    // Selecting the current position again does nothing, so the listener fires only on a real
    // change.
    fun selectPosition(position: Int) {
        if (selectedPosition == position) {
            return
        }
        selectedPosition = position
        onPositionChanged()
    }

    // Matches item view ids. An id that belongs to none of the three items changes nothing.
    fun selectId(id: Int) {
        items.forEachIndexed { index, view ->
            if (view.id == id) {
                selectPosition(index)
            }
        }
    }

    fun getBottomBarItemView(id: Int): BottomBarItemView? {
        items.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    private fun updateState(bottomBarItemView: BottomBarItemView) {
        val position = bottomBarItemView.tag as Int
        bottomBarItemView.setActive(position == selectedPosition)
    }

    private fun applyWindowInsets() {
        // Adds the bottom system window inset to the bottom padding and returns the insets as
        // received.
        ViewUtils.doOnApplyWindowInsets(this) { view, insets, padding ->
            padding.bottom += insets.systemWindowInsetBottom
            padding.applyToView(view)
            insets
        }
    }

    private class SavedState : BaseSavedState {

        var position: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then position.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            position = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags);
            out.writeInt(position)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
