/*
 * Drives a feed item's like button. A click flips the post's like state and count locally, redraws
 * the button at once and pushes the post into a processor. The processor is debounced by 500 ms
 * and delivered on the UI scheduler to PostOperator.likePost, so a burst of taps ends in one call
 * carrying the final state. enableLike draws the icon and count and re-attaches the listener,
 * while disableLike resets the button and detaches it.
 */
package cn.garbevel.shmapp.main.common

import android.view.View
import android.widget.TextView

import cn.garbevel.shmapp.home.R

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.interfaces.OnItemClickListener
import com.android.base.rx.subscribeIgnoreError
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.setTopDrawable
import com.app.base.AppContext

import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

class FeedItemViewHolder(private val helper: PostOperator, itemView: View) : KtViewHolder(itemView) {

    private val likeProcessor = PublishProcessor.create<PostVO>()

    private val onLikePostListener = object : OnItemClickListener<PostVO>() {
        override fun onClick(view: View, item: PostVO) {
            // The state changes before any request is sent: a liked post with 5 likes becomes
            // unliked with 4, and a second tap restores 5.
            if (item.hasLike) {
                item.hasLike = false
                item.likeCount -= 1
            } else {
                item.hasLike = true
                item.likeCount += 1
            }
            enableLike(item)
            likeProcessor.onNext(item)
        }
    }

    init {
        // Debounce waits until 500 ms pass with no new tap, then emits only the latest post.
        likeProcessor
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AppContext.schedulerProvider().ui())
                .subscribeIgnoreError {
                    helper.likePost(it)
                }
        itemView.findViewById<TextView>(R.id.feedTvLike).setOnClickListener(onLikePostListener)
    }

    fun enableLike(item: PostVO) {
        if (item.hasLike) {
            itemView.findViewById<TextView>(R.id.feedTvLike).setTopDrawable(R.drawable.icon_like_full)
            // Counts above 999 show the main_999 string instead of the number, so 1000 is not
            // printed.
            if (item.likeCount <= 999) {
                itemView.findViewById<TextView>(R.id.feedTvLike).text = item.likeCount.toString()
            } else {
                itemView.findViewById<TextView>(R.id.feedTvLike).text = Resources.getString(R.string.main_999)
            }
        } else {
            itemView.findViewById<TextView>(R.id.feedTvLike).setTopDrawable(R.drawable.icon_like_empty)
            // An unliked post with a count of 0 or less shows the like label instead of a number.
            if (item.likeCount <= 0) {
                itemView.findViewById<TextView>(R.id.feedTvLike).setText(R.string.like)
            } else if (item.likeCount <= 999) {
                itemView.findViewById<TextView>(R.id.feedTvLike).text = item.likeCount.toString()
            } else {
                itemView.findViewById<TextView>(R.id.feedTvLike).text = Resources.getString(R.string.main_999)
            }
        }
        itemView.findViewById<TextView>(R.id.feedTvLike).tag = item
        itemView.findViewById<TextView>(R.id.feedTvLike).setOnClickListener(onLikePostListener)
    }

    /**
     * Shows the same empty look as an unliked post with zero likes, but removes the click listener
     * so taps do nothing.
     */
    fun disableLike() {
        itemView.findViewById<TextView>(R.id.feedTvLike).setTopDrawable(R.drawable.icon_like_empty)
        itemView.findViewById<TextView>(R.id.feedTvLike).setText(R.string.like)
        itemView.findViewById<TextView>(R.id.feedTvLike).setOnClickListener(null)
    }

}
