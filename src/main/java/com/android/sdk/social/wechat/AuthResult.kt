package com.android.sdk.social.wechat

/**
 * Outcome of a WeChat sign-in: [result] is the auth code when [isSuccess], otherwise the error text (or empty).
 * [state] is the state given to WeChatManager.requestAuthCode, handed back by WeChat.
 */
class AuthResult private constructor(
    val isSuccess: Boolean,
    val result: String,
    val state: String?,
    val errorCode: Int
) {

    fun hasData(): Boolean = result.isNotEmpty()

    companion object {
        fun success(code: String, state: String?) = AuthResult(true, code, state, 0)
        fun failure(errorCode: Int, message: String?, state: String?) = AuthResult(false, message ?: "", state, errorCode)
    }

    override fun toString(): String = "AuthResult(isSuccess=$isSuccess, result=$result, state=$state, errorCode=$errorCode)"
}
