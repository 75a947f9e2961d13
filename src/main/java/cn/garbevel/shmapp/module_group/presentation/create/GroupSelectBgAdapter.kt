/*
 * Shows drawable resource ids as image tiles and reports taps. Callers fill the backing list
 * through replaceList or addAll, and each call triggers a full rebind. onBindViewHolder loads each
 * id into the item's ShapeableImageView and attaches a click handler that passes the view,
 * position and id to the OnItemClickListener. That listener must be set before any tile is tapped.
 */
package cn.garbevel.shmapp.module_group.presentation.create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garbevel.shmapp.module_group.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.google.android.material.imageview.ShapeableImageView

class GroupSelectBgAdapter(context: Context) : RecyclerAdapter<Any, KtViewHolder>(context) {

    private lateinit var onItemClickListener: OnItemClickListener
    /**
     * Backing store for every read in this adapter; getList hands out this same list, not a copy.
     */
    private var mImageList = ArrayList<Int>()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Clears first, so afterwards the adapter holds exactly the given ids; an empty list leaves it
     * empty.
     */
    fun replaceList(list: List<Int>) {
        mImageList.clear()
        if (list.isNotEmpty())
            mImageList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing, so passing the same ids twice shows each one twice.
     */
    fun addAll(list: List<Int>) {
        mImageList.addAll(list)
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getList(): MutableList<Any> {
        return mImageList as MutableList<Any>
    }

    override fun getItemCount(): Int {
        return mImageList.size
    }

    override fun getItem(position: Int): Any? {
        return mImageList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        val view = layoutInflater.inflate(R.layout.group_select_bg_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        val data = mImageList[position]
        // Each item is a drawable resource id, so it goes straight into setImageResource.
        viewHolder.itemView.findViewById<ShapeableImageView>(R.id.groupSelectIvBg).setImageResource(data)

        // The handler keeps the position from this bind and reads the id from the list again when
        // tapped.
        viewHolder.itemView.findViewById<ShapeableImageView>(R.id.groupSelectIvBg).setOnClickListener {
            onItemClickListener?.onItemClick(
                viewHolder.itemView.findViewById<ShapeableImageView>(R.id.groupSelectIvBg),
                position,
                mImageList[position]
            )
        }
    }

    class ItemViewHolder(containerView: View) : KtViewHolder(containerView)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: Int)
    }

}
