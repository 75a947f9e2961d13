package com.android.sdk.net.core.exception

/** No network connection: the request was not made (or could not reach the host). */
class NetworkErrorException(cause: Throwable? = null) : Exception("network unavailable", cause)
