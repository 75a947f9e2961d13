/*
 * Supplies the custom action view for the apply menu item. onCreateActionView inflates it at the
 * action bar's height and keeps its text and badge views. The click and badge setters work on
 * those views. findSelf gets this provider back from a menu. The fields are lateinit, so calling a
 * setter before the action view exists throws.
 */
package cn.garbevel.shmapp.main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import cn.garbevel.shmapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible

class ApplyMenuProvider(context: Context) : ActionProvider(context) {

    private lateinit var textView: View
    private lateinit var pointView: TextView

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.main_apply_menu, null, false)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material))
        textView = view.findViewById(R.id.mainTvApply)
        pointView = view.findViewById(R.id.applyBottomItemBadge)
        view.layoutParams = params
        return view
    }

    fun setOnMenuClickListener(onClickListener: () -> Unit) {
        textView.setOnClickListener {
            onClickListener()
        }
    }

    /**
     * Zero or less hides the badge. 1 to 9 shows the number, and 10 or more shows 9+, so 12 reads
     * 9+.
     */
    fun setPointView(size: Int) {
        if (size <= 0) {
            pointView.gone()
            return
        }

        if (size <= 9) {
            pointView.visible()
            pointView.text = "$size"
        } else {
            pointView.visible()
            pointView.text = "9+"
        }
    }

    companion object {

        fun findSelf(menu: Menu): ApplyMenuProvider {
            return MenuItemCompat.getActionProvider(menu.findItem(R.id.mainMenuApply)) as ApplyMenuProvider
        }

    }

}
