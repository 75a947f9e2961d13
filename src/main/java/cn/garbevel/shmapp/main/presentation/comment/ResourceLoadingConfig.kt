/*
 * Sets up a string resource handler that skips forced loading and does nothing when data arrives
 * successfully.
 */
package cn.garbevel.shmapp.main.presentation.comment

import com.android.base.app.ui.ResourceHandlerBuilder

internal object ResourceLoadingConfig : (ResourceHandlerBuilder<String>) -> Unit {
    override operator fun invoke(builder: ResourceHandlerBuilder<String>) {
        builder.forceLoading = false
        builder.onSuccessWithData = { _ ->

        }
    }
}
