/*
 * Casts each value to Resource. Success redraws mPostVo's like state through ShowLikeAction, an
 * error goes to the fragment's errorHandler, and any other state is ignored.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.Observer

import com.android.base.data.Resource
import com.android.base.utils.common.Lang

internal class ResourceObserver<T>(val fragment: CommentDetailFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val rs = t as Resource<*>
        if (rs.isSuccess()) {
            Lang.ifNonNull(fragment.mPostVo, ShowLikeAction(this))
        } else if (rs.isError()) {
            fragment.errorHandler.handleError(rs.error())
        }
    }
}
