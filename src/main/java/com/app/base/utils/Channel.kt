/*
 * Reads the app channel through ChannelReaderUtil and falls back to "DEV" when it is null or
 * empty.
 */
package com.app.base.utils

import android.content.Context

import com.leon.channel.helper.ChannelReaderUtil

/**
 * 获取渠道号
 */
fun getAppChannel(context: Context): String {
    val channel = ChannelReaderUtil.getChannel(context)
    return if (channel.isNullOrEmpty())
        "DEV"
    else
        channel
}
