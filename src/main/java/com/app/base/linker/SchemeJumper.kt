/*
 * Turns a push message's JSON extra into in-app navigation. The string is parsed into ExtraInfo,
 * and its page_url is parsed as a URI whose host picks a handler. Each handler checks the path,
 * reads a query id where needed and opens /app_main/main with an action_key that tells that screen
 * what to show. Unknown hosts or paths, and missing ids, end without navigating.
 */
package com.app.base.linker

import android.content.Context
import android.net.Uri
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.data.utils.JsonUtils
import timber.log.Timber

object SchemeJumper {

    private const val INTERNAL_SCHEME = "xngshmpush"
    private const val INTERNAL_HOST = "push.example"
    private const val PAGE_KEY = "page"
    private const val PAGE_home = "home"
    private const val PAGE_COMMENT = "comment"
    private const val PAGE_mixfeed = "mixfeed"
    private const val PAGE_reply = "reply"
    private const val PAGE_applylist = "applylist"
    private const val AID_KEY = "aid"
    private const val GID_KEY = "gid"

    @JvmStatic
    fun handlePushingMessageJump(appContext: Context, jumpInfo: String?) {
        // Null or empty input returns before parsing, and a null parse result also does nothing.
        if (jumpInfo.isNullOrEmpty()) return
        JsonUtils.fromJson(jumpInfo, ExtraInfo::class.java)?.apply {
            handleExtraInfo(appContext,this)
        }

    }

    private fun handleExtraInfo(context: Context, extraInfo: ExtraInfo) {
        extraInfo.data.ifNonNull {
            Timber.d("handleExtraInfo  page url  %s", page_url)
            val uri = Uri.parse(page_url)
            when (uri.host) {
                "com.message" -> {
                    handleMessageUri(uri)
                }
                "com.group" -> {
                    handleGroupUri(uri)
                }
                "com.post" -> {
                    handlePostUri(uri)
                }
            }
        }

    }

    private fun handleMessageUri(uri: Uri) {
        if (uri.path == "/list") {
            // The message list needs no id, only action 5.
            AppContext.appRouter().build("/app_main/main").withInt("action_key", 5).navigation()
        }

    }

    private fun handlePostUri(uri: Uri) {
        if (uri.path == "/detail") {
            // Without a pid query parameter, no navigation happens.
            uri.getQueryParameter("pid")?.apply {
                AppContext.appRouter().build("/app_main/main")
                        .withInt("action_key", 4)
                        .withString("feed_id_key", this)
                        .navigation()

            }

        }
    }

    /**
     * Both paths read gid and differ only in action_key: /home sends 6 and /apply sends 7, each
     * with the id under group_id_key.
     */
    fun handleGroupUri(uri: Uri) {
        if (uri.path == "/home") {
            uri.getQueryParameter("gid")?.apply {
                AppContext.appRouter().build("/app_main/main")
                        .withInt("action_key", 6)
                        .withString("group_id_key", this)
                        .navigation()
            }

        } else if (uri.path == "/apply") {
            uri.getQueryParameter("gid")?.apply {
                AppContext.appRouter().build("/app_main/main")
                        .withInt("action_key", 7)
                        .withString("group_id_key", this)
                        .navigation()
            }


        }
    }

}
