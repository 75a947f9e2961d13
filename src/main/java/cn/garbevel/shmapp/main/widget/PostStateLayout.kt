/*
 * Shows one of two overlaid states for a post: a loading row, or a failed row with retry. Both
 * rows come from a layout inflated into this FrameLayout. The two show methods swap which row is
 * visible, leaving the other invisible so it keeps its space. setOnRetryClickListener attaches a
 * tag and click listener to the retry row.
 */
package cn.garbevel.shmapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import cn.garbevel.shmapp.home.R
import com.android.base.utils.android.views.invisible
import com.android.base.utils.android.views.visible

class PostStateLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as root attaches the rows as children, which is what lets
        // findViewById find them.
        inflate(context, R.layout.main_feed_widget_post_state, this@PostStateLayout)
    }


    fun showFailedStatus() {
        findViewById<LinearLayout>(R.id.feedLlRetry).visible()
        findViewById<LinearLayout>(R.id.feedLlLoading).invisible()
    }

    fun showLoadingStatus() {
        findViewById<LinearLayout>(R.id.feedLlLoading).visible()
        findViewById<LinearLayout>(R.id.feedLlRetry).invisible()
    }

    /**
     * The tag sits on the retry row itself, so the listener can read it back from the clicked
     * view.
     */
    fun setOnRetryClickListener(tag : Any,l: OnClickListener?) {
        findViewById<LinearLayout>(R.id.feedLlRetry).tag = tag
        findViewById<LinearLayout>(R.id.feedLlRetry).setOnClickListener(l)
    }
}
