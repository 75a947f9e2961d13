package com.android.sdk.net.core.exception

/** The server reported success but sent no data where data was required. */
class ServerErrorException(message: String = "server returned no data") : Exception(message)
