/*
 * Immutable record describing one device, its token and its app details.
 */
package com.app.base.data.models

/**
 * Int constant named for Android, the same type as Platform.
 */
const val DEVICE_PLATFORM_ANDROID = 3
data class Device(
    val Platform: Int,
    val Mid: Int,
    val DeviceToken: String,
    val Version: String,
    val Model: String,
    val UserDeviceId: String,
    val Channel: String
)
