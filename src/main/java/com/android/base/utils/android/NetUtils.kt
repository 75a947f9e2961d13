/*
 * Reports whether an HTTP proxy is set, using JVM system properties on API 14 and up and legacy
 * Proxy settings below that.
 */
package com.android.base.utils.android

import android.content.Context
import android.net.Proxy
import android.os.Build
import timber.log.Timber

fun checkWifiProxy(context: Context): Boolean {
    val proxyAddress : String?
    val proxyPort : Int
    if (Build.VERSION.SDK_INT >= 14) {
        proxyAddress = System.getProperty("http.proxyHost")
        proxyPort = Integer.parseInt(System.getProperty("http.proxyPort") ?: "-1")
    }
    else {
        proxyAddress = Proxy.getHost(context)
        proxyPort = Proxy.getPort(context)
    }

    Timber.d("proxyAddress : $proxyAddress, port : $proxyPort")

    // True only when the host is non-empty and the port is not -1.
    return ! (proxyAddress.isNullOrEmpty() || proxyPort == -1)
}
