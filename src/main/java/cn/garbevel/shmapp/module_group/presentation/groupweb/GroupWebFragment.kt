/*
 * Shows a group page inside a WebView, choosing the page URL from the GroupTag argument and
 * letting the page call back into the fragment through a JavaScript bridge. onViewPrepared builds
 * the URL from the base web URL and the current user's id and token. Depending on the tag type, it
 * also adds the group id and member count, then configures the WebView and loads the page. When
 * the page calls jsGroupMemberRemove, a confirm dialog leads to viewModel.kickUser. The observer
 * registered in onCreate then lowers the member count, broadcasts it, updates the title and asks
 * the page to reload its member list.
 */
package cn.garbevel.shmapp.module_group.presentation.groupweb

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import cn.garbevel.shmapp.module_group.GroupMainNavigator
import cn.garbevel.shmapp.module_group.GroupViewModule
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.EditEvent
import cn.garbevel.shmapp.module_group.data.GroupEventCenter

import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.WebViewUtils
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.app.ErrorHandler
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.dialog.TipsManager

import dagger.hilt.android.AndroidEntryPoint

import java.net.URLEncoder

import javax.inject.Inject

import timber.log.Timber

/**
 *群成员和群申请页
 */
@AndroidEntryPoint
class GroupWebFragment : Hilt_GroupWebFragment() {
    /**
     * 群类型
     */
    private  val mTag :GroupTag? by nullableFragmentArgument(GROUP_TAG)
    @Inject
    lateinit var mNavigator: GroupMainNavigator
    /**
     * Member count shown in the title; it is seeded from the tag in onViewPrepared and lowered by
     * one per successful kick, never going below zero.
     */
    private var mUserNums = 0
    internal val viewModel: GroupViewModule by viewModels()

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appDataSource: AppDataSource

    override fun provideLayout(): Int? {
        return R.layout.group_fragment_user
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with the fragment as lifecycle owner in onCreate registers one observer per
        // fragment instance rather than one per view creation.
        subscribeModule()
    }

    /**
     * Assigned only for tag types 6, 7 and 4; for any other type, or a null tag, it keeps its
     * initial value when loaded.
     */
    private var webUrl = ""

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        requireView().findViewById<AppTitleLayout>(R.id.group_user_titleLy).setOnNavigationOnClickListener {
            handleBackPress()
        }
        val userId = appDataSource.user().id
        val userToken = appDataSource.user().token
        mTag?.let {
            mUserNums = it.nums
            if (it.type == 6) {
                requireView().findViewById<AppTitleLayout>(R.id.group_user_titleLy).setTitle("群成员"+"("+mUserNums+")")
                // User id and group id are URL-encoded as path segments, so an id such as "a b"
                // becomes "a+b"; the token is appended without encoding.
                webUrl = DataContext.baseWebUrl() + "tia/shm/app_member/" + URLEncoder.encode(userId, "utf-8") + "/" + URLEncoder.encode(it.groupId, "utf-8") + "/" + userToken
            } else if (it.type == 7) { //群管理
                requireView().findViewById<AppTitleLayout>(R.id.group_user_titleLy).setTitle("群成员"+"("+mUserNums+")")
                // The manage page also receives the member count as its last path segment, so a
                // tag with nums 12 ends the URL with "/12".
                webUrl = DataContext.baseWebUrl() + "tia/shm/app_member/manage/" + URLEncoder.encode(userId, "utf-8") + "/" + URLEncoder.encode(it.groupId, "utf-8") + "/" + userToken + "/" + it.nums
            } else if (it.type == 4) {  //群申请
                requireView().findViewById<AppTitleLayout>(R.id.group_user_titleLy).setTitle("申请加入的群")
                webUrl = DataContext.baseWebUrl() + "tia/shm/app_group/apply/" + URLEncoder.encode(userId, "utf-8") + "/" + userToken
            }
        }
        // Settings, clients and the JS bridge must be in place before loadUrl so the first load
        // already runs script and can reach the bridge.
        initWebView()
        // The URL carries the user's token, so it is not written to the log
        Timber.d("webUrl loaded")
        requireView().findViewById<WebView>(R.id.group_user_webview).loadUrl(webUrl)

    }

    /**
     * 初始化 WEBVIEW
     */
    private fun initWebView() {
        val webSettings: WebSettings = requireView().findViewById<WebView>(R.id.group_user_webview).getSettings()
        // Script is needed in both directions: the page calls jsGroupMemberRemove, and the
        // fragment calls the page's nativeReloadGroupMember.
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true
        webSettings.setBuiltInZoomControls(true)
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some plain-HTTP subresources on API 21
            // and above.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        //在当前WebView中重定向URL而不是在外部浏览器中打开URL
        val webViewClient: WebViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView itself load every URL the page navigates to,
                // instead of handing it to another app.
                return false
            }
        }
        val webChromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // the kept layout: a load may go on after the fragment's view was torn down
                if (findViewById<ProgressBar>(R.id.group_wb_pb) != null) {
                    findViewById<ProgressBar>(R.id.group_wb_pb).visible()
                    findViewById<ProgressBar>(R.id.group_wb_pb).setProgress(newProgress)
                    // The bar is shown for every progress value and hidden again once a load
                    // reaches 100.
                    if (newProgress == 100) {
                        findViewById<ProgressBar>(R.id.group_wb_pb).gone()
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        requireView().findViewById<WebView>(R.id.group_user_webview).webChromeClient = webChromeClient
        requireView().findViewById<WebView>(R.id.group_user_webview).webViewClient = webViewClient
        // Exposes this fragment to page script as Syy_Android_JS; on API 17 and above, only
        // methods marked with @JavascriptInterface can be called from the page.
        requireView().findViewById<WebView>(R.id.group_user_webview)
                .addJavascriptInterface(this, "Syy_Android_JS")
    }

    private fun subscribeModule() {
        viewModel.kickUserData.observe(this, Observer {
            // Only errorCode 0 counts as a successful kick; other results change nothing here.
            if (it.errorCode == 0) {

                TipsManager.showMessage("踢人成功")
                if (mUserNums > 0) {
                    mUserNums = mUserNums - 1
                }
                // Other screens learn the new count through this event; for example, a group of 10
                // becomes 9 after one kick.
                groupEventCenter.sendEditGroupEvent(EditEvent(mSubUserNums = mUserNums, tag = 5))
                requireView().findViewById<AppTitleLayout>(R.id.group_user_titleLy).setTitle("群成员"+"($mUserNums)")
                callMethod("nativeReloadGroupMember")
            }
        })
    }

    /**
     * Refreshes the member list by loading a javascript: URL that runs the page's global
     * nativeReloadGroupMember function in the current page.
     */
    fun callMethod(functionName: String) {
        //刷新页面
        requireView().findViewById<WebView>(R.id.group_user_webview).loadUrl("javascript:nativeReloadGroupMember()")
    }

    /**
     * WebView calls this from its own background thread, not the main thread; the method only
     * passes the ids on to the dialog.
     */
    @JavascriptInterface
    fun jsGroupMemberRemove(userId: String, userName: String) {
        showConfirmDialog(userId,userName)
    }

    fun showConfirmDialog(userId: String, userName: String) {
        DialogManager.showConfirmDialog(this) {
            setTitle("移除用户${userName}？")
            setMessage("用户${userName}将不再是小群成员")
            setPositiveListener {
                // The group id comes from the tag, so nothing is sent when the fragment has no
                // tag.
                mTag?.let { tag ->
                   viewModel.kickUser(tag.groupId,userId)
                }
            }
        }
    }

    override fun handleBackPress(): Boolean {
        val  fm = requireActivity().supportFragmentManager
        val  backStackCount = fm.backStackEntryCount
        // For these tags, back always closes the whole activity, whatever the back stack holds.
        if (mTag?.skipType == 2 || mTag?.type == 4) {
            requireActivity().supportFinishAfterTransition()
            return true
        }
        // With an empty back stack the activity is finished; otherwise only the top entry is
        // popped. Each path returns true, marking the back press as handled.
        if (backStackCount <= 0) {
            requireActivity().supportFinishAfterTransition()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
        return true
    }

    /**
     * 销毁Webview: the fragment's view is gone by now (onDestroyView), the kept layout still holds it
     */
    override fun onDestroy() {
        super.onDestroy()
        WebViewUtils.destroy(findViewById(R.id.group_user_webview))
    }
}

private const val GROUP_TAG = "group_tag_key"
/**
 * Stores the tag under GROUP_TAG, where mTag reads it back. A null tag leaves the title unchanged
 * and the URL unassigned.
 */
fun newGroupUserFragment(tag:GroupTag?): GroupWebFragment {
    return  GroupWebFragment().apply {
        arguments = bundleOf(GROUP_TAG to tag)
    }
}
