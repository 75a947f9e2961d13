package com.android.base.utils.android

import android.view.ViewGroup
import android.webkit.WebView

object WebViewUtils {

    /** Detaches [webView] from its parent, stops it and destroys it, so it no longer holds the activity. */
    @JvmStatic
    fun destroy(webView: WebView?) {
        if (webView == null) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }
}
