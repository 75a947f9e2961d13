package cn.garbevel.shmapp.activity.presentation.list

/**
 * Each tab's ActivityFragment gets its status value under this key: 1 running, 3 not started, 2
 * ended.
 */
const val STATUS_KEY = "status_key"
