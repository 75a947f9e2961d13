/*
 * Binds an ActivityList entry into a feed row that shows up to two activity cards, or a "no
 * activity" text when the list is null or empty. onCreateViewHolder inflates the row and wires the
 * "check all" text to the callback once per holder. onBindViewHolder then chooses between the
 * empty state and the filled state.
 */
package cn.garbevel.shmapp.main.presentation.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.ActivityList
import cn.garbevel.shmapp.main.widget.ActivityCard
import com.android.base.adapter.recycler.ItemViewBinder
import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.interfaces.OnItemClickListener
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.android.base.utils.common.otherwise
import cn.garbevel.shmapp.main.data.ActivityData as Activity
import kotlinx.android.synthetic.main.main_feed_item_activity.*

const val MAX_ACTIVITY_SIZE = 2

/**
 * description : 首页活动列表item绑定
 */
internal class ActivityItemBinder constructor(
    private val callback: ActivityOperationCallback
) :
    ItemViewBinder<ActivityList, KtViewHolder>() {

    /**
     * A single listener instance is shared by both cards and forwards the clicked activity to
     * showActivityDetail.
     */
    private val onCheckActivityClickListener = object : OnItemClickListener<Activity>() {
        override fun onClick(view: View, item: Activity) {
            callback.showActivityDetail(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KtViewHolder {
        val view = inflater.inflate(R.layout.main_feed_item_activity, parent, false)
        return KtViewHolder(view).apply {
            // This is wired once at creation rather than on each bind, because the action does not
            // depend on the bound item.
            feedTvCheck.setOnClickListener { callback.checkAllActivity() }
        }
    }

    override fun onBindViewHolder(holder: KtViewHolder, item: ActivityList) {
        val list = item.infos
        // Both cards are hidden so that none left over from a recycled holder stays visible.
        if (list.isNullOrEmpty()) {
            gone(
                holder.feedActivityCard1,
                holder.feedActivityCard2
            )
            holder.feedTvNoActivity.visible()
        } else {
            gone(holder.feedTvNoActivity)
            showActivities(holder, list)
        }
    }

    /**
     * For a one-element list, getOrNull(1) gives null, so the second card is hidden; entries after
     * index 1 are never shown.
     */
    private fun showActivities(holder: KtViewHolder, list: List<Activity>) {
        handleActivityCard(
            holder.feedActivityCard1,
            list.getOrNull(0)
        )
        handleActivityCard(
            holder.feedActivityCard2,
            list.getOrNull(1)
        )
    }

    private fun handleActivityCard(activityCard: ActivityCard, activity: Activity?) {
        activity.ifNonNull {
            activityCard.visible()
            // The card's tag holds the bound activity and is overwritten on every bind, because
            // holders are reused.
            activityCard.tag = this
            activityCard.setOnClickListener(onCheckActivityClickListener)
            activityCard.showActivity(this)
        }.otherwise {
            // Hiding the card here is needed because a recycled holder may still show an earlier
            // activity.
            gone(activityCard)
        }
    }
}
