/*
 * Shows a list of GroupInfo rows, each with a title, a description and a rounded picture, and
 * reports row clicks. replaceList rebuilds the rows from an id-keyed map so that each id appears
 * once, while addAll appends pages. Both methods keep groupList and mInfoMap filled and redraw the
 * whole list. The click listener is lateinit, so setOnItemClickListener must be called before any
 * row is clicked.
 */
package cn.garbevel.shmapp.main.presentation.mygroup

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.garbevel.shmapp.home.R
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.Sizes
import com.app.base.data.models.GroupInfo
import com.app.base.utils.setRoundCornerSize
import com.google.android.material.imageview.ShapeableImageView

class GroupListAdapter constructor(
  context: Context
) : RecyclerAdapter<Any, KtViewHolder>(context) {

  /**
   * Backing rows in display order; getList, getItemCount, getItem and the click handler all read
   * this list.
   */
  private var groupList = arrayListOf<GroupInfo>()
  private val layoutInflater = LayoutInflater.from(context)
  private lateinit var onItemClickListener: OnItemClickListener
  private var onCancelClickListener: OnItemClickListener? = null

  fun setOnItemClickListener(listener: OnItemClickListener) {
    onItemClickListener = listener
  }

  override fun getList(): MutableList<Any> {
    return groupList as MutableList<Any>
  }

  /**
   * The map keeps insertion order, so a repeated id keeps the slot of its first entry but takes
   * the value of its last.
   */
  private val mInfoMap: MutableMap<String, GroupInfo> = mutableMapOf()

  /**
   * Example: items with ids x, y, x give two rows, with the later x first and y second.
   */
  fun replaceList(list: List<GroupInfo>) {
    groupList.clear()
    mInfoMap.clear()
    if (list.isNotEmpty()) {
      //先经过key清洗数据
      list.forEach {
        mInfoMap[it.id] = it
      }
    }

    mInfoMap.entries.forEach {
      it.value.let { msg ->
        groupList.add(msg)
      }
    }
    notifyDataSetChanged()
  }

  /**
   * Unlike replaceList, this appends rows without checking for ids already shown, so a repeated id
   * gives a second row while the map keeps only the latest.
   */
  fun addAll(list: List<GroupInfo>) {
    if (list.isNotEmpty()) {
      list.forEach {
        mInfoMap[it.id] = it
        groupList.add(it)
      }
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int = groupList.size

  override fun getItem(position: Int): Any? = groupList[position]

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
    val view = layoutInflater.inflate(R.layout.main_group_list_item, parent, false)
    return ItemViewHolder(view)
  }

  override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
    // The cast holds because only GroupInfo lists ever fill groupList.
    val item = getItem(position) as GroupInfo

    viewHolder.itemView.findViewById<TextView>(R.id.groupTvDes)!!.text = item?.desc
    viewHolder.itemView.findViewById<TextView>(R.id.groupTvTitle)!!.text = item?.name

    val shapeIv = viewHolder.itemView.findViewById<ShapeableImageView>(R.id.groupIvBg)!!
    setRoundCornerSize(shapeIv, Sizes.dip(8f))
    // With an empty image the picture of a recycled row is cleared.
    if (!TextUtils.isEmpty(item.image)) {
      ImageLoaderFactory.getImageLoader().display(shapeIv, item.image)
    } else {
      ImageLoaderFactory.getImageLoader().display(shapeIv, null)
    }

    //item点击
    viewHolder.itemView.findViewById<RelativeLayout>(R.id.groupListRelRoot)!!.setOnClickListener {
      // Passes the position captured at bind time and the row now stored at that index.
      onItemClickListener.onItemClick(
        viewHolder.itemView.findViewById(R.id.groupListRelRoot)!!, position,
        groupList[position]
      )
    }

  }

  interface OnItemClickListener {
    fun onItemClick(view: View, position: Int, mData: GroupInfo)
  }

  class ItemViewHolder(containerView: View) : KtViewHolder(containerView) {

  }
}
