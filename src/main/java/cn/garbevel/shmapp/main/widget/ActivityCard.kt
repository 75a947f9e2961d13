/*
 * Shows one activity as a card. The init block inflates the layout and rounds the cover corners by
 * 8dp. showActivity then loads the cover, sets the title and picks a time label by status. A
 * running activity gets a countdown in days, hours or minutes, worked out from endTime against the
 * current clock; an activity that has not started gets a fixed label.
 */
package cn.garbevel.shmapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.data.ActivityData
import com.android.base.imageloader.ImageLoaderFactory
import com.app.base.utils.setRoundCornerSize
import kotlinx.android.synthetic.main.main_group_feed_widget_activity_card.view.*
import me.ztiany.widget.common.dip

class ActivityCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.main_group_feed_widget_activity_card, this)
        groupFeedIvActivityCover.setRoundCornerSize(dip(8F))
    }

    /**
     * Any status other than 1 or 3 leaves the time label's text and background as an earlier call
     * set them.
     */
    fun showActivity(activity: ActivityData) {
        ImageLoaderFactory.getImageLoader().display(groupFeedIvActivityCover, activity.image)

        groupFeedIvActivityTitle.text = activity.title

        // 1: in progress, 3: not started yet
        when (activity.status) {
            1 -> {
                showRunningTime(activity)
            }
            3 -> {
                showNotStartedTime()
            }
        }
    }

    private fun showNotStartedTime() {
        groupFeedIvActivityTime.setBackgroundResource(R.drawable.main_activity_not_started_bg)
        groupFeedIvActivityTime.text = "未开始"
    }

    private fun showRunningTime(activity: ActivityData) {
        groupFeedIvActivityTime.setBackgroundResource(R.drawable.main_activity_running_bg)
        // Whole hours left, truncated. With 50 hours left, hour is 50 and the label reads 2 days.
        // With 25.9 hours, hour is 25, still over 24, so it reads 1 day. Exactly 24 hours falls to
        // the hour branch.
        val hour = (activity.endTime - System.currentTimeMillis()) / 3600 / 1000
        when {
            hour > 24 -> {
                groupFeedIvActivityTime.text = "${hour / 24}天后结束"
            }
            hour > 0 -> {
                groupFeedIvActivityTime.text = "${hour}小时后结束"
            }
            else -> {
                val minutes = (activity.endTime - System.currentTimeMillis()) / 60 / 1000
                // Under a minute left, or endTime already passed, still shows the one-minute label
                // instead of zero or a negative count.
                if (minutes <= 0) {
                    groupFeedIvActivityTime.text = "1分钟后结束"
                } else {
                    groupFeedIvActivityTime.text = "${minutes}分钟后结束"
                }
            }
        }
    }

}
