package com.app.base.data.api

import com.android.sdk.net.core.result.Result
import com.google.gson.annotations.SerializedName

/**
 * The envelope of every API answer: `{"code": 0, "msg": "ok", "data": {...}}`. Success iff code is 0; a
 * refused request comes with a non-zero code and a message. An answer without a code is no success.
 */
class HttpResult<T>(
    @SerializedName("code") private val resultCode: Int = NO_CODE,
    @SerializedName("msg") private val msg: String? = null,
    @SerializedName("data") private val resultData: T? = null
) : Result<T> {

    override fun getData(): T? = resultData

    override fun getCode(): Int = resultCode

    /**
     * A missing msg reads as "" so callers need no null check.
     */
    override fun getMessage(): String = msg ?: ""

    /**
     * Only code 0 is a success; an answer without a code keeps NO_CODE and fails.
     */
    override fun isSuccess(): Boolean = resultCode == SUCCESS

    override fun toString(): String = "HttpResult(code=$resultCode, msg=$msg, data=$resultData)"

    companion object {
        const val SUCCESS = 0
        private const val NO_CODE = -1
    }

}
