/*
 * Binds activity entries into cards built from one layout: the title, the joined node texts, the
 * image, and a time badge whose text and background depend on the entry's status. Corner style and
 * cancel-button visibility are set once per holder in onCreateViewHolder, from activityType and
 * isAdmin. For that reason setIsAdmin has to be called before the list creates any holders.
 * Binding hides the cancel button again for every status except 3, and it wires the card and the
 * button to two listeners. Both listeners must be set before the first click, because reading an
 * unset lateinit field throws.
 */
package cn.garbevel.shmapp.activity.presentation.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.garbevel.shmapp.activity.R
import cn.garbevel.shmapp.activity.data.ActivityData
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.RecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.Sizes
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.utils.formatMilliseconds
import com.app.base.utils.getMillisecondYear
import com.app.base.utils.setRoundCornerSize
import com.app.base.utils.setTopRoundCornerSize
import com.google.android.material.imageview.ShapeableImageView

/**
 * activityType is the status code of the hosting list; only 3, together with isAdmin, gives
 * holders the cancel-button layout.
 */
class ActivitiesAdapter(context: Context, private val activityType: Int) :
    RecyclerAdapter<ActivityData, KtViewHolder>(context) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var onItemClickListener: OnItemClickListener
    private lateinit var onCancelClickListener: OnItemClickListener
    /**
     * Read only when holders are created, so changing it later does not alter holders that already
     * exist or are recycled.
     */
    private var isAdmin: Boolean = false

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setOnCancelClickListener(listener: OnItemClickListener) {
        this.onCancelClickListener = listener
    }

    fun setIsAdmin(isAdmin: Boolean) {
        this.isAdmin = isAdmin
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, mData: ActivityData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtViewHolder {
        val holder =
            KtViewHolder(layoutInflater.inflate(R.layout.activity_item_content, parent, false))

        // In the admin view of the not-started list, only the image's top corners are rounded and
        // the cancel button is shown below it. In every other case all four corners are rounded
        // and the button is gone.
        if (activityType == 3 && isAdmin) {
            holder.itemView.findViewById<ShapeableImageView>(R.id.activityIv)
                .setTopRoundCornerSize(Sizes.dip(10F))
            holder.itemView.findViewById<TextView>(R.id.activityTvCancel).visible()
        } else {
            holder.itemView.findViewById<ShapeableImageView>(R.id.activityIv)
                .setRoundCornerSize(Sizes.dip(10F))
            holder.itemView.findViewById<TextView>(R.id.activityTvCancel).gone()
        }

        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: KtViewHolder, position: Int) {
        // A missing item becomes a NullPointerException rather than an empty card.
        val mData = getItem(position) ?: throw NullPointerException()
        var description = ""
        viewHolder.itemView.findViewById<TextView>(R.id.activityTvTitle).text = mData.title
        // Node texts are joined with no separator; a null nodes list gives an empty description.
        for (node in mData.nodes.orEmpty()) {
            description += node.text
        }
        viewHolder.itemView.findViewById<TextView>(R.id.activityTvDes).text = description
        ImageLoaderFactory.getImageLoader().display(
            viewHolder.itemView.findViewById(R.id.activityIv),
            mData.image
        )
        val currentActivityStatus = mData.status
        when (currentActivityStatus) {
            //1 进行中 2 已结束 3 未开始
            1 -> {
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).gone()
                // 进行中
                val hours = (mData.endTime - mData.currentTime) / 3600 / 1000
                // Whole hours left come from integer division of the remaining milliseconds. For
                // example, 90,000,000 ms is 25 hours, which is over 24, so the badge shows 25/24 =
                // 1 day. Exactly 86,400,000 ms is 24 hours and falls to the hour branch.
                if (hours > 24) {
                    viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                        String.format(Resources.getString(R.string.activity_day_end), (hours / 24).toString())

                } else if (hours > 0) {
                    viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                        String.format(
                            Resources.getString(R.string.activity_hour_end),
                            hours.toString()
                        )
                } else {
                    // Under one hour, the rest is shown in minutes: 1,799,999 ms gives 29. Zero or
                    // less, including a time already past endTime, gets the fixed one-minute
                    // literal.
                    val minute = (mData.endTime - mData.currentTime) / 60 / 1000
                    if (minute <= 0) {
                        viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                            "1分钟后结束"
                    } else {
                        viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                            String.format(
                                Resources.getString(R.string.activity_minute_end),
                                minute.toString()
                            )
                    }
                }
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime)
                    .setBackgroundResource(R.drawable.activity_ing_bg)
            }
            // This is the only branch that leaves the cancel visibility chosen at holder creation
            // untouched.
            3 -> {
                // 未开始
                val formatStartTime =
                    formatMilliseconds(mData.startTime, "yyyy年MM月dd日")
                // The end date drops its year when it is in the same year as createTime (not
                // startTime). The start date always shows its year.
                val formatEndTime =
                    if (mData.endTime.getMillisecondYear() == mData.createTime.getMillisecondYear()) formatMilliseconds(
                        mData.endTime,
                        "MM月dd日"
                    )
                    else formatMilliseconds(mData.endTime, "yyyy年MM月dd日")

                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime)
                    .setBackgroundResource(R.drawable.activity_no_start_bg)
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                    String.format(
                        Resources.getString(R.string.activity_start_to_end),
                        formatStartTime,
                        formatEndTime
                    )
            }
            else -> {
                // Any status other than 1 or 3, whether 2 or an unknown code, gets the ended
                // badge.
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).gone()
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime)
                    .setBackgroundResource(R.drawable.activity_end_bg)
                viewHolder.itemView.findViewById<TextView>(R.id.activityTvTime).text =
                    Resources.getString(R.string.activity_activities_ended)
            }
        }
        // The position passed on is the one captured at bind time, and it is handed to the
        // listener together with the clicked view and the item.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.activities_item_rel).setOnClickListener {
            this.onItemClickListener.onItemClick(
                viewHolder.itemView.findViewById(R.id.activities_item_rel),
                position,
                mData
            )
        }
        // Wired on every bind, but the button can only be tapped on holders where
        // onCreateViewHolder made it visible.
        viewHolder.itemView.findViewById<TextView>(R.id.activityTvCancel).setOnClickListener {
            this.onCancelClickListener.onItemClick(
                viewHolder.itemView.findViewById(R.id.activityTvCancel),
                position,
                mData
            )
        }
    }
}
