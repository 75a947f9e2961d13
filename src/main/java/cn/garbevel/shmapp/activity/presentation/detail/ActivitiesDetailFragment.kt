/*
 * Shows an activity's detail page in a WebView, with a bottom join bar whose look and clickability
 * follow the activity's status. The Tag argument from newActivityDetailFragment drives the screen.
 * onViewPrepared builds the page URL from it and, for non-admin entries, also requests the detail
 * from ActivityViewModule and paints a first bar state from tag.type. Observers registered in
 * onCreate then repaint the bar from the fetched status and keep the fetched ActivityData. Tapping
 * the bar turns that data into a new Tag and routes to the publish screen, so a tap does nothing
 * until the detail has arrived.
 */
package cn.garbevel.shmapp.activity.presentation.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe

import cn.garbevel.shmapp.activity.ActivityViewModule
import cn.garbevel.shmapp.activity.R
import cn.garbevel.shmapp.activity.data.ActivityData

import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.WebViewUtils
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.router.RouterPath

import dagger.hilt.android.AndroidEntryPoint

import java.net.URLEncoder

import javax.inject.Inject

@AndroidEntryPoint
class ActivitiesDetailFragment: Hilt_ActivitiesDetailFragment() {

    /**
     * Scoped to this fragment, so the detail request and its LiveData live as long as the fragment
     * instance, not its view.
     */
    private val viewModel by viewModels<ActivityViewModule>()

    /**
     * Hilt injects these when the fragment attaches, so they are ready before onCreate registers
     * the observers that use them.
     */
    @Inject lateinit var errorHandler: ErrorHandler
    @Inject lateinit var appDataSource: AppDataSource

    override fun provideLayout() = R.layout.activity_detail_activity

    /**
     * Holds tag.type as the bar's first status; the fetched detail repaints the bar later.
     */
    private var activityStatus = 0
    private var ideaOrActivityId = ""

    /**
     * Written only by the activityData observer; while it is null the bar's click handler does
     * nothing.
     */
    internal var mActivityData: ActivityData? = null

    /**
     * The key must match TAG_KEY, which the factory below uses to store the argument.
     */
    internal val idTag by nullableFragmentArgument<Tag>("tag_id_key")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscribeModule()
    }

    private fun subscribeModule() {

        // Every state update first resets the bar to the disabled look (status 2 falls to the else
        // branch), and errors also go to the handler; a later activityData value repaints it from
        // the real status.
        viewModel.activityDataState.observe(this) { result ->
            if (result.isError()) {
                errorHandler.handleError(result.error())
            }
            showBottomView(status = 2)
        }

        // Responses without info are skipped, leaving both mActivityData and the bar as they were.
        viewModel.activityData.observe(this) { detail ->
            ifNonNull(detail.info) { data ->
                mActivityData = data
                showBottomView(data.status)
            }
        }

        viewModel.tagState.observe(this) { result ->
            errorHandler.handleError(result.error())
        }
    }

    /**
     * Reset to the base address in each onViewPrepared, so the path is appended once per view
     * rather than stacked onto the previous URL.
     */
    private var webUrl = ""
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        webUrl = DataContext.baseWebUrl()

        initWebView()
        // With a null tag, no page is loaded and no detail is requested.
        ifNonNull(idTag) { tag ->
            ideaOrActivityId = tag.id
            // Admin entry: the bar is hidden, no detail is fetched, and the URL gets an extra
            // trailing "/1".
            if (tag.type == RouterPath.Admin.SKIP_DETAIL_ACTIVITY) {
                findViewById<RelativeLayout>(R.id.activity_bottom_rel).gone()
                // The ids are form-encoded but the token is appended as is; for example, id "a b",
                // user "u1" and token "t" give base + "tia/shm/app_detail/a+b/u1/t/1".
                webUrl += "tia/shm/app_detail/" + URLEncoder.encode(ideaOrActivityId, "utf-8") +
                        "/" + URLEncoder.encode(appDataSource.user().id, "utf-8") +
                        "/" + appDataSource.user().token + "/1"
                findViewById<WebView>(R.id.activities_webview).loadUrl(webUrl)
            } else {
                // Starts the fetch, then paints the bar from tag.type so the bar has a state
                // before the response arrives.
                viewModel.getActivityDetail(activityId = tag.id)
                activityStatus = tag.type
                showBottomView(activityStatus)

                webUrl += "tia/shm/app_detail/" + URLEncoder.encode(ideaOrActivityId, "utf-8") +
                        "/" + URLEncoder.encode(appDataSource.user().id, "utf-8") +
                        "/" + appDataSource.user().token
                findViewById<WebView>(R.id.activities_webview).loadUrl(webUrl)
            }

        }

        initEvent()
    }

    /**
     * Status 1 gives the enabled bar, status 3 the disabled bar with its own literal label, and
     * any other value the disabled bar with the normal join label.
     */
    internal fun showBottomView(status: Int) {
        findViewById<RelativeLayout>(R.id.activity_bottom_rel).visible()
        when (status) {
            3 -> {
                findViewById<RelativeLayout>(R.id.activity_bottom_rel).setBackgroundResource(R.drawable.activity_publish_bg_un)
                findViewById<ImageView>(R.id.activity_bottom_iv).setImageResource(R.drawable.activity_camera_un)
                findViewById<TextView>(R.id.tv_camera).setTextColor(Resources.getColorCompat(this, R.color.opacity30_black))
                findViewById<RelativeLayout>(R.id.activity_bottom_rel).isEnabled = false
                findViewById<TextView>(R.id.tv_camera).setText("活动未开始")
            }
            1 -> {
                findViewById<RelativeLayout>(R.id.activity_bottom_rel).setBackgroundResource(R.drawable.activity_publish_bg)
                findViewById<ImageView>(R.id.activity_bottom_iv).setImageResource(R.drawable.activity_camera)
                findViewById<TextView>(R.id.tv_camera).setTextColor(Resources.getColorCompat(this, R.color.white))
                findViewById<RelativeLayout>(R.id.activity_bottom_rel).isEnabled = true
                findViewById<TextView>(R.id.tv_camera).setText(R.string.activity_now_join)
            }
            else -> {
                findViewById<RelativeLayout>(R.id.activity_bottom_rel).setBackgroundResource(R.drawable.activity_publish_bg_un)
                findViewById<ImageView>(R.id.activity_bottom_iv).setImageResource(R.drawable.activity_camera_un)
                findViewById<TextView>(R.id.tv_camera).setTextColor(Resources.getColorCompat(this, R.color.opacity30_black))
                findViewById<RelativeLayout>(R.id.activity_bottom_rel).isEnabled = false
                findViewById<TextView>(R.id.tv_camera).setText(R.string.activity_now_join)
            }
        }
    }


    private fun initWebView() {
        val webSettings = findViewById<WebView>(R.id.activities_webview).settings

        // The detail page needs JavaScript and DOM storage to run.
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true // 可以使用localStorage
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // 自适应屏幕
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content checks only exist from Lollipop on; older versions have no such
            // setting to change. No insecure resource is loaded into the page that carries the token.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        val webViewClient = object : WebViewClient() {

            // Returning false keeps every link navigation inside this WebView instead of handing
            // it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }
        }

        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is shown on each progress update and hidden once progress reaches 100.
                findViewById<ProgressBar>(R.id.common_wb_pb)?.also { progressBar ->
                    progressBar.visible()
                    progressBar.progress = newProgress
                    if (newProgress == 100) {
                        progressBar.gone()
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        findViewById<WebView>(R.id.activities_webview).webChromeClient = webChromeClient
        findViewById<WebView>(R.id.activities_webview).webViewClient = webViewClient
    }

    private fun initEvent() {
        // Builds the publish Tag from the fetched detail, with both id and reId set to activityId;
        // skipType falls back to 1 when the argument tag or its skipType is null.
        findViewById<RelativeLayout>(R.id.activity_bottom_rel).setOnClickListener {
            mActivityData?.also { data ->
                data.activityId.also { actId ->
                    data.groupId.also { groupId ->
                        data.status.also { actStatus ->
                            data.title.also { title ->
                                data.activityId.also { reId ->
                                    Tag(
                                        id = actId,
                                        groupId = groupId,
                                        type = actStatus,
                                        skipType = idTag?.skipType?: 1,
                                        name = title,
                                        reId = reId
                                    ).also { tag ->
                                        AppContext.appRouter()
                                            .build("/app_publish/publish")
                                            .withParcelable("tag_key", tag)
                                            .navigation()
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When the host activity has back-stack entries, one is popped and the press is consumed;
     * otherwise the base class handles it.
     */
    override fun handleBackPress(): Boolean {
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            // 返回true 将不会执行 Activity 自身的其他逻辑
            true
        } else {
            super.handleBackPress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewUtils.destroy(findViewById(R.id.activities_webview))
    }
}

/**
 * Must equal the key that idTag reads, or the fragment receives no tag.
 */
private const val TAG_KEY = "tag_id_key"

/**
 * A null tag is allowed; the fragment then shows an empty page with no detail request.
 */
fun newActivityDetailFragment(tag: Tag?) = ActivitiesDetailFragment().apply {
    arguments = bundleOf(
        TAG_KEY to tag
    )
}
