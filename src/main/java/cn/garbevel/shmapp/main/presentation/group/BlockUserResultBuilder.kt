/*
 * Configures the block-user result handler so it does not force loading, and passes the successful
 * result string to BlockUserSuccessHandler.
 */
package cn.garbevel.shmapp.main.presentation.group

import com.android.base.app.ui.ResourceHandlerBuilder

class BlockUserResultBuilder(val fragment: GroupHomeFragment) : (ResourceHandlerBuilder<String>) -> Unit {

    override fun invoke(builder: ResourceHandlerBuilder<String>) {
        builder.forceLoading = false
        builder.onSuccessWithData = BlockUserSuccessHandler(this)
    }
}
