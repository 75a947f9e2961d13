package com.app.base.app

import com.android.sdk.net.core.exception.ApiErrorException
import com.android.sdk.net.core.exception.NetworkErrorException
import com.android.sdk.net.core.exception.ServerErrorException
import com.app.base.widget.dialog.TipsManager
import com.google.gson.JsonParseException
import retrofit2.HttpException
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns an error into a message for the user, by kind (refused by the server, no network, timeout, server
 * failure, unreadable answer), and shows it as a tip.
 */
class AppErrorHandler : ErrorHandler {

    override fun handleError(throwable: Throwable) {
        Timber.w(throwable, "handleError")
        showTip(generateMessage(throwable))
    }

    override fun generateMessage(throwable: Throwable): CharSequence = when (throwable) {
        is ApiErrorException -> throwable.message?.takeIf { it.isNotBlank() } ?: "请求失败（${throwable.code}）"
        is NetworkErrorException -> "网络不可用，请检查网络连接"
        is SocketTimeoutException -> "网络连接超时，请稍后重试"
        is UnknownHostException, is ConnectException -> "无法连接服务器，请稍后重试"
        is HttpException -> "服务器开小差了（${throwable.code()}）"
        is ServerErrorException -> "服务器数据异常"
        is JsonParseException -> "数据解析错误"
        else -> "操作失败，请稍后重试"
    }

    /**
     * Errors no screen handles (e.g. from background work): logged, and shown when the user can act on them
     * (network or server answers).
     */
    override fun handleGlobalError(throwable: Throwable) {
        Timber.e(throwable, "handleGlobalError")
        if (throwable is ApiErrorException || throwable is NetworkErrorException || throwable is HttpException) {
            showTip(generateMessage(throwable))
        }
    }

    private fun showTip(message: CharSequence) {
        TipsManager.showMessage(message)
    }

}
