/*
 * Binds the feed's group row, which holds a badge, a horizontal list of groups and an empty-feed
 * placeholder. Header buttons and group taps are forwarded to a `GroupOperationCallback`. The
 * badge state comes from user storage on every bind. The empty state comes from a flag set
 * beforehand through `setFeedIsEmpty`. Each bind with a non-empty list builds a fresh inner
 * adapter and layout manager.
 */
package cn.garbevel.shmapp.main.presentation.feed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.GroupListData
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.Lang
import com.app.base.AppContext
import com.app.base.data.models.GroupInfo
import com.app.base.utils.setRoundCornerSize
import com.google.android.material.imageview.ShapeableImageView

class GroupItemBinder(private val context: Context) : ItemViewBinder<GroupListData, KtViewHolder>() {


    /**
     * `installCallback` must be called before the first click on any button or group. Otherwise
     * reading this `lateinit` field throws.
     */
    private lateinit var callback: GroupOperationCallback
    /**
     * The flag is read only inside `initFeedEmptyView`. A change shows up on the next bind or on a
     * direct call to that method.
     */
    private var isFeedEmpty: Boolean = false

    interface GroupOperationCallback {
        fun selectGroup(position: Int, info: GroupInfo)
        fun createGroup()
        fun lookApplyGroup()
        fun selectCreateGroup()
        fun checkAllGroups()
    }

    fun installCallback(callback: GroupOperationCallback) {
        this.callback = callback
    }

    /**
     * Listeners are attached once per holder. They read `callback` at click time, so the callback
     * only has to be installed before a click, not before creation.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_group, parent, false)
        val holder = KtViewHolder(view)
        holder.containerView.findViewById<TextView>(R.id.feedTvAllGroup).setOnClickListener {
            callback.checkAllGroups()
        }
        holder.containerView.findViewById<TextView>(R.id.feedTvCreate).setOnClickListener {
            callback.createGroup()
        }
        return holder
    }

    fun setFeedIsEmpty(isEmpty: Boolean) {
        isFeedEmpty = isEmpty
    }

    fun initFeedEmptyView(holder: KtViewHolder) {
        if (isFeedEmpty) {
            holder.containerView.findViewById<RelativeLayout>(R.id.groupFeedEmptyView).visible()
        } else {
            holder.containerView.findViewById<RelativeLayout>(R.id.groupFeedEmptyView).gone()
        }
    }

    override fun onBindViewHolder(holder: KtViewHolder, item: GroupListData) {
        val list = item.infos
        val storage = AppContext.storageManager().userStorage()
        // The badge is read from the user storage key on every bind. It is hidden when the key is
        // absent, because the default is false.
        if (storage.getBoolean("feed_is_show_point", false)) {
            //这是小图标显示的变量
            holder.containerView.findViewById<View>(R.id.feedBottomItemBadge).visible()
        } else {
            holder.containerView.findViewById<View>(R.id.feedBottomItemBadge).gone()
        }
        // A null or empty list skips `showGroupList`, which leaves the inner list as it was after
        // any earlier bind of this holder.
        if (!list.isNullOrEmpty()) {
            showGroupList(holder, list)
        }
        // The placeholder is applied after the list, whether or not the list had groups.
        initFeedEmptyView(holder)

    }

    /**
     * The position passed to `selectGroup` is the index inside the group list, not the feed
     * position.
     */
    private fun showGroupList(holder: KtViewHolder, list: List<GroupInfo>) {
        val mAdapter = GroupAdapter(context)
        mAdapter.replaceActivity(list)
        holder.containerView.findViewById<RecyclerView>(R.id.feedRclGroup).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        holder.containerView.findViewById<RecyclerView>(R.id.feedRclGroup).adapter = mAdapter
        mAdapter.setOnDetailClickListener(object : GroupAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, mData: GroupInfo) {
                callback.selectGroup(position, mData)
            }
        })
    }

    /**
     * The adapter is typed `Any`, but every item is a `GroupInfo`. `getList`, `getItemCount` and
     * `getItem` all read `groupList`.
     */
    class GroupAdapter(context: Context) : RecyclerAdapter<Any, KtViewHolder>(context) {
        private var groupList: ArrayList<GroupInfo> = arrayListOf()
        private val layoutInflater = LayoutInflater.from(context)
        override fun getList(): List<Any?> {
            return groupList
        }

        override fun getItemCount(): Int {
            return groupList.size
        }

        override fun getItem(position: Int): Any? {
            return groupList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
            val view = layoutInflater.inflate(R.layout.main_feed_item_group_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
            // The cast holds because `groupList` only holds `GroupInfo`.
            val item = getItem(position)!! as GroupInfo
            viewHolder.containerView.findViewById<TextView>(R.id.feedTvGroupDes).text = item.name
            viewHolder.containerView.findViewById<ShapeableImageView>(R.id.feedIvBg)
                .setRoundCornerSize(Sizes.dip(8f))

            // `TextUtils.isEmpty` is true for both null and "", and in either case the app icon is
            // shown.
            if (!TextUtils.isEmpty(item.image)) {
                ImageLoaderFactory.getImageLoader()
                    .display(viewHolder.containerView.findViewById<ShapeableImageView>(R.id.feedIvBg), item.image)
            } else {
                viewHolder.containerView.findViewById<ShapeableImageView>(R.id.feedIvBg)
                    .setImageResource(R.drawable.icon_app)
            }
            // The listener captures the position from bind time. It is ignored when no detail
            // listener is set.
            viewHolder.containerView.setOnClickListener {
                Lang.ifNonNull(onDetailClickListener) { onItemClick(viewHolder.containerView, position, item) }
            }
        }

        /**
         * The list passed in must be an `ArrayList` at runtime, or the cast throws
         * `ClassCastException`. The adapter then holds that same instance.
         */
        fun replaceActivity(list: List<GroupInfo>) {
            groupList.clear()
            groupList = list as ArrayList<GroupInfo>
            notifyDataSetChanged()
        }

        /**
         * `showGroupList` sets this right after `replaceActivity`, before any item can be tapped.
         */
        private lateinit var onDetailClickListener: OnItemClickListener

        fun setOnDetailClickListener(listener: OnItemClickListener) {
            onDetailClickListener = listener
        }

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int, mData: GroupInfo)
        }

        class ItemViewHolder(containerView: View) : KtViewHolder(containerView)

    }


}
