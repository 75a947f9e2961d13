package com.app.base.browser

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * In-app browser, route `/app_browser/browser`: shows the page given by the `url_key` extra in a WebView,
 * with the page title above it. Links open inside the WebView; back goes back in its history first.
 */
class BrowserActivity : AppCompatActivity() {

    /**
     * webView stays uninitialized when onCreate finishes early on a missing URL, so onBackPressed
     * and onDestroy check isInitialized before using it.
     */
    private lateinit var webView: WebView
    private lateinit var titleView: TextView
    private lateinit var progressBar: ProgressBar

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(URL_KEY)
        // A null or blank extra closes the page before any view is built; there is nothing to
        // load.
        if (url.isNullOrBlank()) {
            finish()
            return
        }

        val dp = resources.displayMetrics.density
        titleView = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            maxLines = 1
        }
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null or empty title keeps the text shown before, so the bar never goes blank
                // mid-load.
                if (!title.isNullOrEmpty()) titleView.text = title
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar hides once loading reaches 100 and shows again when a new page starts.
                progressBar.visibility = if (newProgress >= 100) android.view.View.GONE else android.view.View.VISIBLE
            }
        }

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        // Sizes are in dp turned into pixels: at density 3, 48 dp gives 144 px for the title and 3
        // dp gives 9 px for the bar.
        root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * dp).toInt()))
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (3 * dp).toInt()))
        // Height 0 with weight 1 gives the WebView all height left under the title and the bar.
        root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            // The WebView is taken out of the view tree first, as destroy expects.
            webView.destroy()
        }
        super.onDestroy()
    }

    companion object {
        const val URL_KEY = "url_key"
    }
}
