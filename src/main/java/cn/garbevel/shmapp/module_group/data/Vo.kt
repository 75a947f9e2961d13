/*
 * Helpers create and recognise post ids that carry a local_ prefix, and constants name post
 * publishing states and event keys.
 */
package cn.garbevel.shmapp.module_group.data

import java.util.UUID

/**
 * Returns true for every id that makeLocalPostId produces, since both use the same local_ prefix.
 */
fun isLocalPostId(postId: String) = postId.startsWith("local_")

fun makeLocalPostId(): String = "local_" + UUID.randomUUID().toString()

const val POST_STATUS_PUBLISHED = 1
const val POST_STATUS_PUBLISH_FAILED = 2
const val POST_STATUS_PUBLISHING = 3

const val FEED_EVENT = "FEED_EVENT"
const val ME_EVENT = "ME_EVENT"
