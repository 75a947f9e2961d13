/*
 * Shows a fixed feedback page in a web view. The factory stores the tag id in the arguments, and
 * mType reads it lazily. onViewPrepared configures the web view and then loads the page, and
 * onDestroy hands the view to WebViewUtils for teardown. A chrome client drives the progress bar,
 * and a view client keeps link navigation inside the web view.
 */
@file:JvmName("FeedBackWebFragmentKt")

package cn.garbevel.shmapp.main.presentation.me

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import cn.garbevel.shmapp.home.R
import com.android.base.app.fragment.tools.fragmentArgument
import com.android.base.utils.android.WebViewUtils
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.data.app.AppDataSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_web_fragment.*
import timber.log.Timber

private const val TAG_KEY = "tag_id_key"

/**
 * Use this instead of the constructor so the tag id reaches the fragment's arguments; a null id is
 * stored under TAG_KEY as is.
 */
fun newFeedBackWebFragment(tagId: Int?) = FeedBackWebFragment().apply {
    arguments = bundleOf(
        TAG_KEY to tagId
    )
}

@AndroidEntryPoint
class FeedBackWebFragment : Hilt_FeedBackWebFragment() {

    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * This page loads on every view preparation, and nothing in this class changes it.
     */
    private var webUrl = "https://support.qq.com/product/297306"

    private val mType: Int by fragmentArgument(TAG_KEY)

    override fun provideLayout(): Int = R.layout.main_web_fragment

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // Settings and clients must be in place before loadUrl, so the first load already has
        // JavaScript, DOM storage and the progress callbacks.
        initWebView()

        common_webview.loadUrl(webUrl)

        Timber.d("weburl = $webUrl")
    }

    private fun initWebView() {

        common_webview.settings.apply {

            //开启js
            javaScriptEnabled = true
            //开启放大缩小
            setSupportZoom(true)

            //开启DomStorage
            domStorageEnabled = true

            //开启双指放大缩小功能
            builtInZoomControls = true
            //隐藏默认的缩放控制
            displayZoomControls = false
            //支持viewport
            useWideViewPort = true
            //全屏适应
            loadWithOverviewMode = true
            // 允许加载混合内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }

        val wbChromeClient = object : WebChromeClient() {

            // Called repeatedly with values from 0 to 100. Each call shows the bar and sets its
            // value, and only exactly 100 hides it, so a later call below 100 shows it again. The
            // null check covers calls that arrive when the bar can't be found in the layout.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                //如果进度条不为空
                if (common_wb_pb != null) {
                    common_wb_pb.visible()
                    common_wb_pb.progress = newProgress
                    //进度为100时隐藏进度条
                    if (newProgress == 100) {
                        common_wb_pb.gone()
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        common_webview.webChromeClient = wbChromeClient

        common_webview.webViewClient = object : WebViewClient() {

            //不拦截跳转
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false lets the web view load the requested link itself instead of
                // handing it to another app.
                return false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the web view is torn down once the fragment has finished
        // destroying; the view is gone by then, so the web view is found in the kept layout.
        WebViewUtils.destroy(findViewById<WebView>(R.id.common_webview))
    }
}
