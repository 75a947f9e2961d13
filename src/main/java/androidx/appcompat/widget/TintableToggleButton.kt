/*
 * Toggle button that supports a background tint: an AppCompatBackgroundHelper reads the tint
 * attributes when the view is built, the TintableBackgroundView getters and setters pass through
 * to it, and it is told when the background changes through setBackgroundResource or
 * setBackgroundDrawable.
 */
package androidx.appcompat.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.view.TintableBackgroundView

class TintableToggleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatToggleButton(TintContextWrapper.wrap(context), attrs, defStyleAttr), TintableBackgroundView {

    /**
     * Nullable because the superclass constructor can set a background before init runs, and the
     * overrides below are then called while this is still null.
     */
    private var backgroundTintHelper: AppCompatBackgroundHelper? = null

    init {
        backgroundTintHelper = AppCompatBackgroundHelper(this)
        // Reads tint attributes from the same attrs and defStyleAttr that the superclass was
        // given.
        backgroundTintHelper?.loadFromAttributes(attrs, defStyleAttr)
    }

    override fun setSupportBackgroundTintList(tint: ColorStateList?) {
        backgroundTintHelper?.setSupportBackgroundTintList(tint)
    }

    override fun getSupportBackgroundTintMode(): PorterDuff.Mode? {
        return backgroundTintHelper?.supportBackgroundTintMode
    }

    override fun setSupportBackgroundTintMode(tintMode: PorterDuff.Mode?) {
        backgroundTintHelper?.supportBackgroundTintMode = tintMode
    }

    override fun getSupportBackgroundTintList(): ColorStateList? {
        return backgroundTintHelper?.supportBackgroundTintList
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        // The superclass applies the background first, so the helper works on the drawable now
        // set.
        backgroundTintHelper?.onSetBackgroundResource(resId)
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        backgroundTintHelper?.onSetBackgroundDrawable(background)
    }
}
