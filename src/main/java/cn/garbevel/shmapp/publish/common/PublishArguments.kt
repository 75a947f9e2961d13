/*
 * Carries an optional activity tag and edit-post info; haveActivity is true if either supplies a
 * tag.
 */
package cn.garbevel.shmapp.publish.common

import com.app.base.data.models.Tag
import com.app.base.router.EditPostInfo

class PublishArguments(
    val activityTag: Tag? = null, val editPostInfo: EditPostInfo? = null
) {
    fun haveActivity(): Boolean = activityTag != null || editPostInfo?.tag != null
}
