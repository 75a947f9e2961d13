package com.android.sdk.net

import com.blankj.utilcode.util.NetworkUtils

/**
 * The network state the net layer asks before a request: offline requests fail at once with a
 * [com.android.sdk.net.core.exception.NetworkErrorException] instead of waiting for a timeout.
 */
class NetContext private constructor() {

    /** Whether the device has an active, connected network. */
    fun connected(): Boolean = NetworkUtils.isConnected()

    companion object {
        private val INSTANCE = NetContext()

        @JvmStatic
        fun get(): NetContext = INSTANCE
    }

}
