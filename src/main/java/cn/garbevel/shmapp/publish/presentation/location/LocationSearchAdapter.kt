/*
 * Lists location names for a search dialog as tappable text rows, and can pin a list of already
 * loaded locations given by the caller to the top. The fragment sets that list and the current
 * result type. When the type is TYPE_AROUND, replaceAll and the first addItems put those names
 * first and drop their duplicates from the incoming page.
 */
package cn.garbevel.shmapp.publish.presentation.location

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import cn.garbevel.shmapp.publish.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.interfaces.OnItemClickListener

internal class LocationSearchAdapter(
        context: Context
) : SimpleRecyclerAdapter<String>(context) {

    private var loadedLocation: ArrayList<String>? = null
    var onItemSelected: OnItemClickListener<String>? = null

    /**
     * Must be set before results are passed in, since addItems and replaceAll read it to decide on
     * pinning. It defaults to TYPE_AROUND, so pinning applies before any result type is known.
     */
    private var locationType: Int = TYPE_AROUND

    override fun provideLayout(parent: ViewGroup, viewType: Int): Int {
        return R.layout.publish_item_text_location
    }

    override fun bind(viewHolder: KtViewHolder, item: String) {
        // Each row stores its string as the view tag next to the shared click listener; a null
        // onItemSelected leaves rows with no click listener.
        viewHolder.itemView.setOnClickListener(onItemSelected)
        viewHolder.itemView.tag = item
        val locationTextView = viewHolder.itemView.findViewById<TextView>(R.id.publishTvLocation)
        locationTextView.text = item
    }

    fun setLocationType(type: Int) {
        locationType = type
    }

    fun setLoadedLocation(loadedLocation: ArrayList<String>?) {
        this.loadedLocation = loadedLocation
    }

    override fun addItems(list: List<String>) {
        val loadedLocation = loadedLocation
        // Previously loaded locations are put first only when type is TYPE_AROUND and the list is still
        // empty, so later pages never repeat them; matching entries are removed from the page
        // before prepending, so each appears once.
        if (loadedLocation != null && loadedLocation.isNotEmpty() && locationType == TYPE_AROUND && isEmpty()) {
            val newList = list.toMutableList()
            newList.removeAll(loadedLocation)
            newList.addAll(0, loadedLocation)
            super.addItems(newList)
        } else {
            super.addItems(list)
        }
    }

    override fun replaceAll(list: List<String>) {
        val loadedLocation = loadedLocation
        // Unlike addItems there is no emptiness check, because a full replace starts the list
        // over, so pinning applies every time. Example: loaded [A, B] and page [C, A, D] become
        // [C, D] after removeAll, then [A, B, C, D] after the prepend.
        if (loadedLocation != null && loadedLocation.isNotEmpty() && locationType == TYPE_AROUND) {
            val newList = list.toMutableList()
            newList.removeAll(loadedLocation)
            newList.addAll(0, loadedLocation)
            super.replaceAll(newList)
        } else {
            super.replaceAll(list)
        }
    }

}
