/*
 * Result of one page load: whether it failed and whether more pages remain.
 */
package cn.garbevel.shmapp.main.presentation.message

class LoadState(
    val loadFailed: Boolean = false,
    val hasMore: Boolean = false
)
