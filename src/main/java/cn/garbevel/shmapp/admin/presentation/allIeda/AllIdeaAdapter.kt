/*
 * Shows a list of idea cards in a RecyclerView, each with a title, a description joined from its
 * nodes, an image with rounded corners and a check state. The list arrives through replaceList or
 * addAll, and every change redraws all rows. The check mark and row colour come from comparing
 * each idea's originalId with an id read from user storage on every bind. Clicks on the detail
 * text and on the row root send the position and the idea to two listeners, which have to be set
 * before the first click because both fields are lateinit.
 */
package cn.garbevel.shmapp.admin.presentation.allIeda

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.garbevel.shmapp.admin.R
import cn.garbevel.shmapp.admin.common.IDEA_LIST_POSITION
import cn.garbevel.shmapp.admin.common.RoundedCornersTransform
import cn.garbevel.shmapp.admin.data.IdeaData

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.utils.android.views.Sizes
import com.app.base.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class AllIdeaAdapter(context: Context) :
    RecyclerAdapter<Any, KtViewHolder>(context) {
    /**
     * Backing list for getList, getItemCount and getItem, so swapping the reference in replaceList
     * changes what all three return.
     */
    private var ideaList = ArrayList<IdeaData>()
    private val layoutInflater = LayoutInflater.from(context)
    private lateinit var onDetailClickListener: OnItemClickListener
    private lateinit var onCheckClickListener: OnItemClickListener
    /**
     * Built lazily, but the init block touches it, so it exists from construction on; the radius
     * is 10 dp, converted by Sizes.dip.
     */
    private val transform by lazy { RoundedCornersTransform(context, Sizes.dip(10)) }
    private var currentPos = -1

    init {
        // Turns on the first two corner flags and off the last two before any image is bound.
        transform.setNeedCorner(true, true, false, false)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: IdeaData)
    }

    fun setOnDetailClickListener(listener: OnItemClickListener) {
        this.onDetailClickListener = listener
    }

    fun setOnCheckClickListener(listener: OnItemClickListener) {
        this.onCheckClickListener = listener
    }

    /**
     * Redraws every row; the highlight in onBindViewHolder comes from the stored id, not from this
     * position.
     */
    fun setCheck(position: Int) {
        currentPos = position
        notifyDataSetChanged()
    }

    fun getDataList(): ArrayList<IdeaData> {
        return ideaList
    }

    fun replaceList(list: List<IdeaData>) {
        ideaList.clear()
        // Keeps the caller's list by reference, so a later addAll changes that same list; the cast
        // needs an ArrayList at runtime.
        ideaList = list as ArrayList<IdeaData>
        notifyDataSetChanged()
    }

    fun addAll(list: List<IdeaData>) {
        ideaList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getList(): MutableList<Any> {
        // Hands the base class the same list instance, not a copy.
        return ideaList as MutableList<Any>
    }


    override fun getItemCount(): Int {
        return ideaList.size
    }

    override fun getItem(position: Int): Any {
        return ideaList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        val view = layoutInflater.inflate(R.layout.admin_idea_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: KtViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val item = getItem(position) as IdeaData

        val title = viewHolder.itemView.findViewById<TextView>(R.id.adminTvTitle)
        title.text = item.title
        val nodes = item.nodes
        // Joins the node texts with no separator, so nodes "ab" and "cd" give "abcd"; null nodes
        // leave the text empty.
        var description = ""
        if (nodes != null) {
            for (node in nodes) {
                description += node.text
            }
        }
        val des = viewHolder.itemView.findViewById<TextView>(R.id.adminTvDes)
        des.text = description

        // Highlight the idea whose id is stored as the current selection
        val currentId = AppContext.storageManager().userStorage().getString(IDEA_LIST_POSITION, "")
        // TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(item.originalId, currentId)) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ideaLinRoot)
                .setBackgroundResource(R.color.admin_item_color)
            viewHolder.itemView.findViewById<ImageView>(R.id.ideaIvCheck).setImageResource(R.drawable.admin_idea_check)
        } else {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ideaLinRoot)
                .setBackgroundResource(R.color.white)
            viewHolder.itemView.findViewById<ImageView>(R.id.ideaIvCheck).setImageResource(R.drawable.admin_idea_unchekc)
        }
        // Centre-crops first, then applies the corner transform, so the corners are cut from the
        // cropped bitmap.
        Glide.with(context).load(item.image)
            .transform(CenterCrop(), transform)
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.adminIv))
        // Each bind sets a new listener that replaces the old one; the lambda keeps the position
        // from this bind.
        viewHolder.itemView.findViewById<TextView>(R.id.adminTvDetail)
            .setOnClickListener {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onItemClick(
                        viewHolder.itemView.findViewById<TextView>(R.id.adminTvDetail), position, ideaList[position]
                    )
                }
            }

        viewHolder.itemView.findViewById<LinearLayout>(R.id.ideaLinRoot).setOnClickListener {
            if (onCheckClickListener != null) {
                // Passes the detail TextView as the view, not the row that was tapped.
                onCheckClickListener.onItemClick(
                    viewHolder.itemView.findViewById<TextView>(R.id.adminTvDetail), position, ideaList[position]
                )
            }
        }
    }

    class ItemViewHolder(containerView: View) : KtViewHolder(containerView) {

    }
}
