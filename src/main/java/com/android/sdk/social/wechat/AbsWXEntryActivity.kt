package com.android.sdk.social.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Base of the app's wxapi.WXEntryActivity, the activity WeChat starts with its answers: it hands the intent to
 * [WeChatManager] and closes.
 */
abstract class AbsWXEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatManager.getInstance().handleIntent(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WeChatManager.getInstance().handleIntent(intent)
        finish()
    }
}
