/*
 * Adds nothing of its own; all behavior comes from AbsWXEntryActivity.
 */
package cn.garbevel.shmapp.wxapi

import com.android.sdk.social.wechat.AbsWXEntryActivity

class WXEntryActivity : AbsWXEntryActivity()
