/*
 * Holds one activity record as an immutable data class, with every field defaulting to an empty
 * string or zero.
 */
package com.app.base.data.models

/**
 * Because of those defaults, Activity() can be built with no arguments, and equality compares all
 * sixteen fields.
 */
data class Activity(
    val cover: String = "",
    val coverUrl: String = "",
    val ct: Int = 0,
    val desc: String = "",
    val groupId: String = "",
    val id: String = "",
    val ideaId: String = "",
    val mid: Int = 0,
    val pNum: Int = 0,
    val startAt: Int = 0,
    val currentTime: Int = 0,
    val endAt: Int = 0,
    val status: Int = 0,
    val tagId: String = "",
    val title: String = "",
    val ut: Int = 0
)
