/*
 * Wraps a call outcome as Success holding data or Error holding a Throwable, and because Error is
 * a CallResult<Nothing> it fits any CallResult<T>.
 */
package com.android.sdk.net.coroutines

sealed class CallResult<out T> {
    fun isSuccessful() = this is Success<T>
    fun isFailed() = this is Error

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$error]"
        }
    }

    /**
     * 请求成功
     *
     * @property data   返回的数据
     */
    class Success<out T>(val data: T) : CallResult<T>()

    /**
     * 请求失败
     *
     * @property error  异常信息
     */
    class Error(val error: Throwable) : CallResult<Nothing>()
}
