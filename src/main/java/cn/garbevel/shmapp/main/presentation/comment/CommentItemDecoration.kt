package cn.garbevel.shmapp.main.presentation.comment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.base.utils.android.views.Sizes

/**
 * Spacing of the reply list under a comment (CommentOneAdapter): every reply but the first gets a
 * small gap above it.
 */
class CommentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed has no adapter position (-1) and gets no gap.
        val position = parent.getChildAdapterPosition(view)
        // For example, the replies at positions 0, 1 and 2 get 0, 4dp and 4dp above them.
        outRect.set(0, if (position > 0) Sizes.dip(4) else 0, 0, 0)
    }
}
