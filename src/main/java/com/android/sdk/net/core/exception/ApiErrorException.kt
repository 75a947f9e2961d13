package com.android.sdk.net.core.exception

/** The server answered, but refused the request: [code] and [message] come from the API envelope. */
class ApiErrorException(val code: Int, message: String?) : Exception(message ?: "api error $code")
