package com.app.base.push

/**
 * Sealed base type, so its subtypes form a closed set for exhaustive `when` checks.
 */
sealed class PushEvent()
