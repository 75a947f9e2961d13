/*
 * Declares string constants whose values, not their Kotlin names, are the keys that any code
 * reading them receives.
 */
package com.app.base.data

const val FEED_GUIDE_SHOW = "feed_guide_show"
const val FEED_IS_SHOW_POINT = "feed_is_show_point"
const val CHECK_NOTIFICATION_SHOW = "check_notification_show"

const val FEED_GET_APPLY_COUNT = "feed_get_apply_count"

const val FEED_GET_APPLY_TIME = "feed_get_apply_time"

const val GROUP_GET_APPLY_MINE_TIME = "group_get_apply_mine_time"

/**
 * The value is used exactly as spelled here, whatever the constant is named.
 */
const val IS_READ_AGREEMENT = "is_read_argement"
