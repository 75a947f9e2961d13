/*
 * Storage keys shared within this module, and a private cache size constant.
 */
package cn.garbevel.shmapp.module_group.data

private const val MAX_CACHE_SIZE = 20

internal const val GROUP_JOINED_CACHE_KEY = "group_joined_list_key"

internal const val GROUP_APPLY_CACHE_KEY = "group_apply_list_key"
