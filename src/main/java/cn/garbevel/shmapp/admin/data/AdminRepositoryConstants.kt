/*
 * Storage key and entry cap for AdminRepository's idea list cache.
 */
package cn.garbevel.shmapp.admin.data

internal const val ACTIVITY_IDEA_LIST_CACHE_KEY = "activities_idea_cache_key"

internal const val MAX_CACHE_SIZE = 20
