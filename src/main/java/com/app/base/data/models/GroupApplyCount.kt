/*
 * Pair of an error code and a count, both defaulting to zero.
 */
package com.app.base.data.models

data class GroupApplyCount(
    val ErrorCode: Int = 0,
    val Count: Int = 0
)
