package com.android.sdk.social.wechat

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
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

    private val authResult = EventLiveData<AuthResult>()
    private val shareResult = EventLiveData<Boolean>()

    private var pendingAuthState: String? = null

    private val eventHandler = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq) = Unit

        override fun onResp(resp: BaseResp) {
            Timber.d("WeChat answer: type=${resp.type} errCode=${resp.errCode}")
            when (resp) {
                is SendAuth.Resp -> onAuthResp(resp)
                is SendMessageToWX.Resp -> shareResult.emit(resp.errCode == BaseResp.ErrCode.ERR_OK)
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
            authResult.emit(AuthResult.failure(BaseResp.ErrCode.ERR_AUTH_DENIED, "WeChat refused the request", state))
        }
    }

    /** Each answer is delivered once, to the observers present when it arrives (or to the next one that observes). */
    fun authResult(): LiveData<AuthResult> = authResult

    fun shareResult(): LiveData<Boolean> = shareResult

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
        authResult.emit(result)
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

/**
 * LiveData that hands each value only to the observers registered before it was set (an observer added later does
 * not get an old answer again); an inactive observer gets it when it becomes active.
 */
private class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val wrapper = object : Observer<T> {
            private var seen = version
            override fun onChanged(t: T) {
                if (version > seen) {
                    seen = version
                    observer.onChanged(t)
                }
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }
}
