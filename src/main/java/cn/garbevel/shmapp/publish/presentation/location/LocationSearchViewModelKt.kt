@file:JvmName("LocationSearchViewModelKt")

package cn.garbevel.shmapp.publish.presentation.location

/**
 * Tells the UI which search produced a SearchResult, so a nearby list can be told from keyword
 * results.
 */
const val TYPE_AROUND = 1
const val TYPE_KEYWORD = 2
