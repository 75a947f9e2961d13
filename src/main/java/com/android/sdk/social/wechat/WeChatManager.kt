package com.android.sdk.social.wechat

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.android.base.app.aac.SingleLiveData
import com.android.base.rx.setOrPost
import com.android.base.utils.BaseUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import timber.log.Timber

/**
 * WeChat sign-in and sharing on the WeChat OpenSDK. WeChat answers through the app's wxapi.WXEntryActivity
 * (an [AbsWXEntryActivity]), which hands the intent to [handleIntent]; sign-in answers come out of [authResult].
 */
class WeChatManager private constructor(private val context: Context, appId: String) {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId, true).apply { registerApp(appId) }

    private val authResult = SingleLiveData<AuthResult>()

    private var pendingAuthState: String? = null

    private val eventHandler = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq) = Unit

        override fun onResp(resp: BaseResp) {
            Timber.d("WeChat answer: type=${resp.type} errCode=${resp.errCode}")
            when (resp) {
                is SendAuth.Resp -> onAuthResp(resp)
                is SendMessageToWX.Resp -> Unit
            }
        }
    }

    val isInstalledWeChat: Boolean
        get() = api.isWXAppInstalled

    /** Asks WeChat for an auth code; [state] comes back with it and an answer carrying another state is refused. */
    fun requestAuthCode(state: String) {
        pendingAuthState = state
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
            transaction = buildTransaction("auth")
        }
        if (!api.sendReq(req)) {
            pendingAuthState = null
            authResult.setOrPost(AuthResult.failure(BaseResp.ErrCode.ERR_AUTH_DENIED, "WeChat refused the request", state))
        }
    }

    /** Each answer is delivered once, to the observers present when it arrives (or to the next one that observes). */
    fun authResult(): LiveData<AuthResult> = authResult

    /** Shares [info]; returns false when WeChat refused the request (for example a missing file or link). */
    fun share(info: WeChatShareInfo): Boolean {
        val message = when (info) {
            is WeChatShareInfo.Url -> WXMediaMessage(WXWebpageObject(info.webpageUrl)).apply {
                description = info.description
                thumbData = info.thumbBmp
            }
            is WeChatShareInfo.FileObj -> WXMediaMessage(WXFileObject(info.filePath))
            else -> throw IllegalArgumentException("unsupported share info: $info")
        }
        message.title = info.title
        val req = SendMessageToWX.Req().apply {
            this.message = message
            scene = if (info.scene == WeChatShareInfo.SCENE_TIMELINE) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
            transaction = buildTransaction(if (info is WeChatShareInfo.Url) "webpage" else "file")
        }
        return api.sendReq(req)
    }

    /** Called by the WXEntryActivity with the intent WeChat started it with. */
    fun handleIntent(intent: Intent?): Boolean = api.handleIntent(intent, eventHandler)

    private fun onAuthResp(resp: SendAuth.Resp) {
        val expected = pendingAuthState
        pendingAuthState = null
        val result = when {
            expected == null || expected != resp.state ->
                AuthResult.failure(BaseResp.ErrCode.ERR_AUTH_DENIED, "unexpected sign-in answer", resp.state)
            resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty() ->
                AuthResult.success(resp.code, resp.state)
            else -> AuthResult.failure(resp.errCode, resp.errStr, resp.state)
        }
        authResult.setOrPost(result)
    }

    private fun buildTransaction(type: String): String = type + System.currentTimeMillis()

    companion object {

        @Volatile
        private var instance: WeChatManager? = null

        private var appId: String = ""

        /** Sets the WeChat app id; call before the first [getInstance] (the application does it at start). */
        @JvmStatic
        fun init(appId: String) {
            this.appId = appId
        }

        @JvmStatic
        fun getInstance(): WeChatManager {
            val appContext = BaseUtils.getAppContext()
            instance?.takeIf { it.context === appContext }?.let { return it }
            return synchronized(this) {
                // a new application (another process start, or a new test application) gets a new manager
                instance?.takeIf { it.context === appContext }
                    ?: WeChatManager(appContext, appId).also { instance = it }
            }
        }
    }
}
