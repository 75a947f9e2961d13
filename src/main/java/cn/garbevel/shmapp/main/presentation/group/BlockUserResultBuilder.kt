package cn.garbevel.shmapp.main.presentation.group

import com.android.base.app.ui.ResourceHandlerBuilder

class BlockUserResultBuilder(val fragment: GroupHomeFragment) : (ResourceHandlerBuilder<String>) -> Unit {

    override fun invoke(it: ResourceHandlerBuilder<String>) {
        // Blocking runs without a forced loading indicator.
        it.forceLoading = false
        // Success gets the blocked user's id as data.
        it.onSuccessWithData = BlockUserSuccessHandler(this)
    }
}
