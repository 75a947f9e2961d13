/*
 * Passes each non-null PostVO emission to the group adapter's updatePendingPostState. Null
 * emissions are ignored, and other types throw on the cast.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.shmapp.main.common.PostVO
import com.android.base.utils.common.ifNonNull

class PendingPostStateObserver<T>(private val fragment: GroupHomeFragment) : Observer<T> {

    override fun onChanged(post: T) {
        (post as PostVO?).ifNonNull {
            fragment.groupAdapter.updatePendingPostState(this)
        }
    }
}
