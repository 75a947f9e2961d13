/*
 * Lists the actions the profile header forwards to its host: open settings and share logs.
 */
package cn.garbevel.shmapp.main.presentation.me

internal interface HeaderOperationCallback {

    fun onClickSettings()

    fun onShareLog()
}
