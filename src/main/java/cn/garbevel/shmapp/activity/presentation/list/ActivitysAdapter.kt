/*
 * Shows a list of activity records as a RecyclerView with up to three sections: not started, in
 * progress and ended. Each section starts with a title row. replaceActivity, addAll and removeItem
 * change the accumulated activityList, call splitList to rebuild the group lists and the flat
 * allList, and then call notifyDataSetChanged. getItemCount, getItemViewType, getItem and the
 * click callbacks all index allList, while getList returns activityList. Both listener setters
 * must be called before a row or its cancel button is clicked, because the listener fields are
 * lateinit.
 */
package cn.garbevel.shmapp.activity.presentation.list

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.garbevel.shmapp.activity.R
import cn.garbevel.shmapp.activity.common.RoundedCornersTransform
import cn.garbevel.shmapp.activity.data.ActivityData

import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.utils.timestampMillis
import com.app.base.utils.formatMilliseconds
import com.app.base.utils.getCurrentYear
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ActivitysAdapter(context: Context) : RecyclerAdapter<Any, KtViewHolder>(context) {


    private lateinit var onItemClickListener: OnItemClickListener
    private lateinit var onCancelClickListener: OnItemClickListener
    private val itemTypeMap = SparseArray<ItemViewBinder<*, KtViewHolder>>()
    /**
     * Accumulated source records without title rows; it holds the list passed to replaceActivity
     * by reference.
     */
    private var activityList = ArrayList<ActivityData>()
    private var ingList = ArrayList<ActivityData>() // 进行中的活动
    private var endList = ArrayList<ActivityData>() // 已结束的活动
    private var noStartList = ArrayList<ActivityData>() // 未开始的活动
    /**
     * Flat display list of title rows followed by their records; adapter positions index this
     * list.
     */
    private var allList = ArrayList<ActivityData>() // 所有的活动

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Built on first use with setNeedCorner(true, true, false, false). Every content row loads its
     * cover through it first, and only not-started rows keep that result.
     */
    private val transform by lazy {
        RoundedCornersTransform(context, Sizes.dip(10)).apply {
            setNeedCorner(true, true, false, false)
        }
    }

    class ItemViewHolder(containerView: View) : KtViewHolder(containerView)
    class TitleViewHolder(containerView: View) : KtViewHolder(containerView)

    /**
     * Serves both the row click and the cancel click; position counts title rows too.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: ActivityData)
    }

    /**
     * 给点击事件赋值
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * 给取消事件赋值
     */
    fun setOnCancelClickListener(listener: OnItemClickListener) {
        this.onCancelClickListener = listener
    }

    override fun getList(): List<Any> {
        return activityList
    }

    fun replaceActivity(list: MutableList<ActivityData>) {
        // The argument must really be an ArrayList or the cast throws, and later addAll/removeItem
        // calls change the caller's list too.
        this.activityList = list as ArrayList<ActivityData>
        splitList(activityList)
        notifyDataSetChanged()
    }

    /**
     * 删除元素
     * 不使用pos删除，是因为分类排序后的数组与activityslist的数组不通
     * The accumulated list drops it too and is re-split, so a later page does not bring it back and
     * an emptied group loses its title.
     */
    fun removeItem(element: ActivityData) {
        try {
            // Removes the first element equal to the argument, so equals on ActivityData decides
            // the match.
            activityList.remove(element)
            splitList(activityList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    /**
     * Appends the page and then regroups the whole accumulated list, so new records land in their
     * section rather than at the end.
     */
    fun addAll(list: MutableList<ActivityData>) {
        activityList.addAll(list)
        splitList(activityList)
        notifyDataSetChanged()
    }
    /**
     * 数组分类方法
     */
    private fun splitList(list: ArrayList<ActivityData>) {
        // An empty list clears the groups too, so no earlier rows stay.
        ingList.clear()
        endList.clear()
        noStartList.clear()
        allList.clear()
        if (list.isNullOrEmpty()) return
        list.forEach {
            // Times are in seconds, so the current time is divided by 1000. Status 1 whose end is
            // still ahead goes to in progress, and status 4 whose start is still ahead goes to not
            // started. Everything else is counted as ended, including a status 4 record whose
            // start has passed.
            if (it.status == 1 && it.endAt >= System.currentTimeMillis() / 1000) {//正常状态的，结束时间小于当前时间的时候，视为结束
                ingList.add(it) // 进行中
            } else if (it.status == 4 && it.startAt >= System.currentTimeMillis() / 1000) {
                noStartList.add(it) // 未开始
            } else {
                endList.add(it) // 已结束
            }
        }
        // 未开始的标题 添加到第一的位置
        if (noStartList.size > 0) {
            // Title rows are blank ActivityData marked isTitle. Status 4, 1 or 2 tells
            // onBindViewHolder which heading to use, and the order here fixes the sections as not
            // started, in progress, ended.
            allList.add(ActivityData().apply {
                isTitle = true
                status = 4
            })
        }
        allList.addAll(noStartList)

        // 进行中的标题 添加到第二的位置
        if (ingList.size > 0) {
            allList.add(ActivityData().apply {
                isTitle = true
                status = 1
            })
        }
        allList.addAll(ingList)
        // 结束类型标题
        if (endList.size > 0) {
            allList.add(ActivityData().apply {
                isTitle = true
                status = 2
            })
        }
        allList.addAll(endList)
    }

    override fun getItemCount(): Int {
        // Counts title rows as well: 2 not-started and 3 in-progress records give 1+2+1+3 = 7.
        return allList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is a title row and type 0 is a content row, matching onCreateViewHolder.
        return if (allList[position].isTitle) {
            1
        } else {
            0
        }
    }

    override fun getItem(position: Int): Any {
        return allList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        return if (viewType == 0) {
            ItemViewHolder(layoutInflater.inflate(R.layout.activity_item_content, parent, false))
        } else {
            TitleViewHolder(layoutInflater.inflate(R.layout.activity_item_activity_title, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        val item = getItem(position) as ActivityData
        if (item.isTitle) {
            when (item.status) {
                // The number in each heading is the size of that group list, and status 4 falls to
                // the else branch.
                1 -> viewHolder.itemView.findViewById<TextView>(R.id.activityTypeTitle).text =
                        String.format(Resources.getString(R.string.activity_starting), ingList.size.toString())
                2 -> viewHolder.itemView.findViewById<TextView>(R.id.activityTypeTitle).text =
                        String.format(Resources.getString(R.string.activity_ended), endList.size.toString())
                else -> viewHolder.itemView.findViewById<TextView>(R.id.activityTypeTitle).text =
                        String.format(Resources.getString(R.string.activity_not_start), noStartList.size.toString())
            }
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.activityTvTitle).text = item.title
            viewHolder.itemView.findViewById<TextView>(R.id.activityTvDes).text = item.desc
            // This first load uses the lazy transform. The in-progress and ended branches then
            // load again into the same ImageView with RoundedCorners on all sides.
            Glide.with(context).load(item.coverUrl)
                    .transform(CenterCrop(), transform)
                    .into(viewHolder.itemView.findViewById<ImageView>(R.id.activityIv))
            // Reset on every bind so a recycled view never keeps a cancel button from a
            // not-started row.
            viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).gone() // 取消报名 默认隐藏
            // 正常状态的活动
            if (item.status == 1 && item.endAt >= System.currentTimeMillis() / 1000) {
                Glide.with(context).load(item.coverUrl)
                        .transform(CenterCrop(), RoundedCorners(Sizes.dip(10)))
                        .into(viewHolder.itemView.findViewById<ImageView>(R.id.activityIv))// 图片全圆角显示
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).gone()
                // Seconds left until the end, divided into hours. For example, 100000 s gives 27
                // h, which shows as 1 day (27/24), 7200 s shows 2 hours, and 1800 s gives 0 h and
                // falls through to 30 minutes.
                var durationS = item.endAt - timestampMillis() / 1000
                durationS /= 3600
                when {
                    // Days are shown only above 24 hours, so exactly 24 hours still shows as
                    // hours.
                    durationS > 24 -> viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                            String.format(Resources.getString(R.string.activity_day_end), (durationS / 24).toString())
                    durationS > 0 -> viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                            String.format(Resources.getString(R.string.activity_hour_end), durationS.toString())
                    else -> {
                        durationS = (item.endAt - timestampMillis() / 1000) / 60
                        viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                                String.format(Resources.getString(R.string.activity_minute_end), durationS.toString())
                    }
                }
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).setBackgroundResource(R.drawable.activity_ing_bg)
            } else if (item.status == 4 && item.startAt >= System.currentTimeMillis() / 1000) { // 未开始的时间 （当前时间小于开始时间） 显示活动时间段
                // Seconds are scaled to milliseconds for formatting. The start date always shows
                // the year, while the end date drops it when it falls in the current year.
                val startTime = item.startAt.times(1000).formatMilliseconds("yyyy年MM月dd日")
                val endTime: String

                //若为今年，展示格式为07月15日，若为其他年份，展示格式为2022年07月15日
                endTime = if (item.endAt.times(1000).getCurrentYear() == System.currentTimeMillis().getCurrentYear()) {
                    item.endAt.times(1000).formatMilliseconds("MM月dd日")
                } else {
                    item.endAt.times(1000).formatMilliseconds("yyyy年MM月dd日")
                }

                Glide.with(context).load(item.coverUrl)
                        .transform(CenterCrop(), transform)
                        .into(viewHolder.itemView.findViewById<ImageView>(R.id.activityIv))
                // Only not-started rows show the cancel button.
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).visible()
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).setBackgroundResource(R.drawable.activity_no_start_bg)
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text = String.format(Resources.getString(R.string.activity_start_to_end), startTime, endTime)
            } else {
                Glide.with(context).load(item.coverUrl)
                        .transform(CenterCrop(), RoundedCorners(Sizes.dip(10)))
                        .into(viewHolder.itemView.findViewById<ImageView>(R.id.activityIv))// 图片全圆角显示
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).setBackgroundResource(R.drawable.activity_end_bg)
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text = Resources.getString(R.string.activity_activities_ended)
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).gone()
            }
            // The listener is set again on each bind, and it captures the bind-time position to
            // look up the record in allList.
            viewHolder.itemView.findViewById<RelativeLayout>(R.id.activities_item_rel).setOnClickListener {
                onItemClickListener?.apply {
                    onItemClick(viewHolder.itemView.findViewById(R.id.activities_item_rel), position, allList[position])
                }
            }
            // Reports the cancel with the same callback shape, passing the cancel view and the
            // record at this allList position.
            viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).setOnClickListener {
                onCancelClickListener?.apply {
                    onItemClick(viewHolder.itemView.findViewById(R.id.activityTvCancel), position, allList[position])
                }
            }
        }
    }

}
