/*
 * Shows a list of group users, one row each with name, application time, avatar and an agree
 * button whose look follows the user's state. The adapter holds its own list, filled by
 * replaceList or addAll and handed to the base class by getList. A tap on the agree button goes to
 * the listener from setOnAgreeClickListener. A caller marks a row as passed with setApply, which
 * sets its state to 1 and rebinds only that row.
 */
package cn.garbevel.shmapp.module_group.presentation.apply

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.GroupUser

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.DisplayConfig
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.utils.formatMillisecondsToDetailDesc

import de.hdodenhof.circleimageview.CircleImageView

class GroupApplyMyAdapter(context: Context) : RecyclerAdapter<Any, KtViewHolder>(context) {
    private val groupList = mutableListOf<GroupUser>()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Being lateinit, a tap before setOnAgreeClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onAgreeClickListener: OnItemClickListener

    fun setOnAgreeClickListener(listener: OnItemClickListener) {
        onAgreeClickListener = listener
    }

    override fun getList(): MutableList<Any> {
        // Returns the backing list itself, not a copy, so changes made through the returned list
        // change the rows shown.
        return groupList as MutableList<Any>
    }

    fun replaceList(list: List<GroupUser>) {
        groupList.clear()
        // An empty input just leaves the list cleared, and the full refresh still runs so the view
        // empties.
        if (list.isNotEmpty()) {
            groupList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addAll(list: List<GroupUser>) {
        groupList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    fun setApply(clickPosition: Int) {
        // Positions at or past the end are ignored: with 3 rows, setApply(3) returns with no
        // change.
        if (clickPosition >= groupList.size) {
            return
        }
        groupList[clickPosition].state = 1
        notifyItemChanged(clickPosition)
    }

    override fun getItem(position: Int): Any {
        return groupList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {

        val item = layoutInflater.inflate(R.layout.group_apply_my_list_item, parent, false)
        return ItemViewHolder(item)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KtViewHolder, position: Int) {
        // The cast holds because getItem only reads groupList, which holds only GroupUser.
        val mData = getItem(position) as GroupUser

        val tvName = holder.containerView.findViewById<TextView>(R.id.groupApplyTvName)
        tvName.text = mData.name

        val tvTime = holder.containerView.findViewById<TextView>(R.id.groupApplyTvTime)
        // createTime is read as milliseconds by the shared formatter and shown after the fixed
        // prefix.
        tvTime.text = "申请时间:" + mData.createTime.formatMillisecondsToDetailDesc()

        // With an empty image the avatar shows the layout's gray circle, set through the loader so
        // that a load still running for a recycled holder cannot bring the previous row's picture.
        if (!TextUtils.isEmpty(mData.image)) {
            val imageLoader = ImageLoaderFactory.getImageLoader()
            imageLoader.display(holder.containerView.findViewById<CircleImageView>(R.id.groupApplyIvBg), mData.image)
        } else {
            ImageLoaderFactory.getImageLoader().display(holder.containerView.findViewById<CircleImageView>(R.id.groupApplyIvBg),
                Source.create(mData.image), DisplayConfig.create().setLoadingPlaceholder(R.drawable.icon_circle_gray))
        }

        holder.containerView.findViewById<TextView>(R.id.groupApplyTvAgree).setOnClickListener {
            // The position and mData sent are the ones captured when this row was last bound.
            onAgreeClickListener.onItemClick(
                holder.containerView.findViewById<TextView>(R.id.groupApplyTvAgree),
                position,
                mData
            )
        }

        // State 1 is the passed look, and any other value gets the pending look. Both branches set
        // text, icon visibility and color, so a recycled holder never keeps the other state's
        // look.
        if (mData.state == 1) {
            holder.containerView.findViewById<TextView>(R.id.groupApplyTvAgree).text = "已通过"
            holder.containerView.findViewById<ImageView>(R.id.groupApplyIv).visible()
            val tvAgree = holder.containerView.findViewById<TextView>(R.id.groupApplyTvAgree)
            tvAgree.setTextColor(ContextCompat.getColor(context, R.color.group_gray_80))
        } else {
            holder.containerView.findViewById<ImageView>(R.id.groupApplyIv).gone()
            holder.containerView.findViewById<TextView>(R.id.groupApplyTvAgree).text = "通过申请"

            val tvAgree = holder.containerView.findViewById<TextView>(R.id.groupApplyTvAgree)
            tvAgree.setTextColor(ContextCompat.getColor(context, R.color.group_tv_agree))
        }
    }

    class ItemViewHolder(containerView: View) : KtViewHolder(containerView)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: GroupUser)
    }


}
