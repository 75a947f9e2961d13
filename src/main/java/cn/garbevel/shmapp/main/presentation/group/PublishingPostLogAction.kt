/*
 * Logs the publishing post info at debug level through Timber each time it is invoked.
 */
package cn.garbevel.shmapp.main.presentation.group

import com.app.base.router.PublishingPostInfo

import timber.log.Timber

class PublishingPostLogAction(private val info: PublishingPostInfo) : () -> Unit {

    override fun invoke() {
        Timber.d("publishingPostEvent publish data = $info")
    }

}
