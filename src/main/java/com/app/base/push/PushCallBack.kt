package com.app.base.push

/**
 * Receives the result of registerPush, with the token on success.
 */
interface PushCallBack {
    fun onRegisterPushSuccess(token : String)
    fun onRegisterPushFail()
}
