/*
 * Replacement of me.ztiany:widget (a library no registry here serves): a PagerAdapter over image Uris; subclasses
 * make and bind the page views and report taps with callImageClicked.
 */
package me.ztiany.widget.viewpager

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class BannerPagerAdapter : PagerAdapter() {

    private val items = ArrayList<Uri>()

    private var onBannerClickListener: ((position: Int, view: View) -> Unit)? = null

    fun setDataSource(uris: List<Uri>) {
        items.clear()
        items.addAll(uris)
        notifyDataSetChanged()
    }

    fun setOnBannerClickListener(listener: (position: Int, view: View) -> Unit) {
        onBannerClickListener = listener
    }

    protected abstract fun createBannerPagerView(container: ViewGroup, context: Context, position: Int): View

    protected abstract fun bindViewItem(itemView: View, uri: Uri, position: Int)

    protected fun callImageClicked(position: Int, view: View) {
        onBannerClickListener?.invoke(position, view)
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createBannerPagerView(container, container.context, position)
        bindViewItem(view, items[position], position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
