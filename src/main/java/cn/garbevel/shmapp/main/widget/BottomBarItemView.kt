/*
 * One bottom-bar tab with a title and a badge. The title comes from the bbiv_title XML attribute.
 * setActive switches the title colour between the primary colour and black, and
 * setNotificationVisible shows or hides the badge.
 */
package cn.garbevel.shmapp.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.shmapp.home.R
import com.android.base.utils.android.views.dip
import com.android.base.utils.android.views.getColorCompat
import com.android.base.utils.android.views.visibleOrInvisible
import kotlinx.android.synthetic.main.main_widget_bottom_item_view.view.*

class BottomBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {

        setPadding(0, dip(7), 0, dip(7))

        inflate(context, R.layout.main_widget_bottom_item_view, this)

        // The attributes are read once, at construction. recycle releases the TypedArray after the
        // title has been copied out.
        context.obtainStyledAttributes(attrs, R.styleable.BottomBarItemView).apply {
            widgetBottomItemTv.text = getString(R.styleable.BottomBarItemView_bbiv_title)
        }.recycle()

        // The badge starts hidden until setNotificationVisible(true) is called.
        setNotificationVisible(false)
    }

    fun setActive(active: Boolean) {
        if (active) {
            widgetBottomItemTv.setTextColor(getColorCompat(R.color.colorPrimary))
        } else {
            widgetBottomItemTv.setTextColor(getColorCompat(R.color.black))
        }
    }

    fun setNotificationVisible(visible: Boolean) {
        widgetBottomItemBadge.visibleOrInvisible(visible)
    }

}
