/*
 * Place names from one search, plus its TYPE_AROUND or TYPE_KEYWORD tag.
 */
package cn.garbevel.shmapp.publish.presentation.location

class SearchResult(val location: List<String>, val type: Int)
