/*
 * Callback the admin tools dialog invokes when its publish-activity tool is tapped.
 */
package cn.garbevel.shmapp.main.presentation.feed

interface AdminToolSelectedListener {
    fun onSelectedPublishActivity()
}
