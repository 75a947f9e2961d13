/*
 * Gson target for a login response, with the token read from the JSON key "Token".
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

data class Token(
    val ErrorCode: Int = 0,
    @SerializedName("Token")
    val token: String = "",
    val Permit: Int = 0,
    val GroupNum: Int = 0,
    val ApplyNum: Int = 0,
    val FansNum: Int = 0,
    val FollowUserNum: Int = 0,
    val GroupLimit: Int = 0,
)
