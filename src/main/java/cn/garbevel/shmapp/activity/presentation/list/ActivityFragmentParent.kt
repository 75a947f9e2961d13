/*
 * Lets child list fragments read the group tag held by their parent fragment.
 */
package cn.garbevel.shmapp.activity.presentation.list

import com.app.base.data.models.Tag

interface ActivityFragmentParent {

    val mTag: Tag?
}
