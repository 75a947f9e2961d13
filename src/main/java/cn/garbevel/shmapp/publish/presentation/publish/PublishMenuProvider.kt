/*
 * Supplies the action view for the publish menu item: an inflated layout sized to the action bar's
 * default height, whose publishTvPublish child takes the click handler.
 */
package cn.garbevel.shmapp.publish.presentation.publish

import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import cn.garbevel.shmapp.publish.R

class PublishMenuProvider(context: Context) : ActionProvider(context) {

    private lateinit var textView: View
    override fun onCreateActionView(): View {
        // Inflated without a parent, so the layout params are set by hand below.
        val view = LayoutInflater.from(context).inflate(R.layout.publish_menu, null, false)
        val height = context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height
        )
        textView = view.findViewById(R.id.publishTvPublish)
        view.layoutParams = layoutParams
        return view
    }

    /**
     * Requires onCreateActionView to have run first; otherwise the lateinit textView throws on
     * access.
     */
    fun setOnMenuClickListener(onClickListener: () -> Unit) {
        textView.setOnClickListener { onClickListener() }
    }

    companion object {
        fun findSelf(menu: Menu): PublishMenuProvider {
            // The cast fails if the item's action provider is not this class.
            return MenuItemCompat.getActionProvider(menu.findItem(R.id.publishMenuPublish)) as PublishMenuProvider
        }
    }
}
