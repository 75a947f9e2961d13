package cn.garbevel.shmapp.main.common

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.app.base.data.models.Image

/** Images per row of one location's grid. */
private const val IMAGE_SPAN_COUNT = 3

/**
 * Rows of [ImageLocationDialog]: one row per location label, with the label and a grid of the
 * images taken there (shown by [ImageLocationDetailAdapter], which opens the gallery on a tap).
 */
internal class ImageLocationAdapter(context: Context) : SimpleRecyclerAdapter<ArrayList<Image>>(context) {

    override fun provideLayout(parent: ViewGroup, viewType: Int): Any = R.layout.main_item_image_location

    /**
     * The grid and its adapter are set up once per holder. bind only swaps the images.
     */
    override fun onViewHolderCreated(viewHolder: KtViewHolder) {
        viewHolder.itemView.findViewById<RecyclerView>(R.id.imageLocationRvImages).apply {
            layoutManager = GridLayoutManager(context, IMAGE_SPAN_COUNT)
            adapter = ImageLocationDetailAdapter(context)
        }
    }

    /**
     * An empty list shows an empty label and an empty grid.
     */
    override fun bind(viewHolder: KtViewHolder, item: ArrayList<Image>) {
        // Every image of a row has the same label; the dialog grouped them by it.
        viewHolder.itemView.findViewById<TextView>(R.id.imageLocationTvName).text = item.firstOrNull()?.label.orEmpty()
        (viewHolder.itemView.findViewById<RecyclerView>(R.id.imageLocationRvImages).adapter as ImageLocationDetailAdapter)
            .replaceAll(item)
    }

    /** Shows these locations (each list holds the images of one label). */
    fun replaceList(list: List<ArrayList<Image>>) {
        replaceAll(list)
    }
}
