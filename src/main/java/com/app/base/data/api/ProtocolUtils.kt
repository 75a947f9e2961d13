package com.app.base.data.api

import com.app.base.AppContext
import com.app.base.data.models.logined
import com.blankj.utilcode.util.AppUtils
import okhttp3.Request

/**
 * The common headers of every API request: the client ("os", "ver", "proj") and, when a user is logged in,
 * the user ("UserId", "Token").
 */
object ProtocolUtils {

    const val HEADER_OS = "os"
    const val HEADER_VERSION = "ver"
    const val HEADER_PROJECT = "proj"
    const val HEADER_USER_ID = "UserId"
    const val HEADER_TOKEN = "Token"

    fun processHeader(builder: Request.Builder) {
        // header replaces any earlier value of the same name, so calling this twice on a builder
        // leaves one value each.
        builder.header(HEADER_OS, "android")
        // A header value cannot be null, so an unknown version name is sent as "".
        builder.header(HEADER_VERSION, AppUtils.getAppVersionName() ?: "")
        builder.header(HEADER_PROJECT, "app")
        val user = AppContext.userOrNull()
        if (user.logined()) {
            builder.header(HEADER_USER_ID, user!!.id)
            // An empty token sends UserId alone, without a Token header.
            if (user.token.isNotEmpty()) {
                builder.header(HEADER_TOKEN, user.token)
            }
        }
    }

}
