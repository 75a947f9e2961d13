/*
 * Declares the two header actions a profile header can report.
 */
package cn.garbevel.shmapp.main.presentation.profile

interface ProfileHeaderOperationCallback {

    /**
     * 分享埋点
     */
    fun onShareLog()

    fun onClickSettings()
}
