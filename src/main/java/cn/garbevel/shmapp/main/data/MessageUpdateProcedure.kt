/*
 * Refreshes stored messages against the server: it reads all rows of message_v2, asks the API for
 * new image URLs for messages whose links expire within a day, fills in sender id, name and avatar
 * for those messages, and writes them back. Only messages chosen by mapImage reach mapUserInfo and
 * the insert, and an empty list at either stage ends the stream without emitting, so nothing is
 * written or logged.
 */
package cn.garbevel.shmapp.main.data

import android.net.Uri
import com.android.base.concurrent.SchedulerProvider
import com.android.base.rx.retryWhen
import com.android.base.rx.subscribed
import com.android.sdk.net.rxjava.resultExtractor
import com.app.base.data.app.AppDataSource
import io.reactivex.Flowable
import timber.log.Timber

class MessageUpdateProcedure(
    private val messageDao: MessageV2Dao,
    private val mainApi: MainApi,
    private val schedulerProvider: SchedulerProvider,
    private val appDataSource: AppDataSource
) {

    fun start() {
        // fromCallable defers the blocking DAO read to subscription time and subscribeOn runs it
        // on the io scheduler.
        Flowable.fromCallable { messageDao.loadMessagesDirectly() }
            .subscribeOn(schedulerProvider.io())
            .flatMap { mapImage(it) }
            .flatMap { mapUserInfo(it) }
            .doOnNext { messages ->
                if (messages.isNotEmpty()) {
                    messageDao.insertMessages(messages)
                }
                Timber.d("updated message size ${messages.size}")
            }
            .subscribed()
    }

    private fun mapUserInfo(messages: List<MessageV2>): Flowable<List<MessageV2>> {
        if (messages.isEmpty()) {
            return Flowable.empty()
        }
        val ids = messages.map { it.FromUserId }
        val param = mapOf(
            "UserIds" to ids,
            "UserId" to appDataSource.user().id
        )
        return mainApi.mapV2MessageUserInfo(param)
            .resultExtractor()
            .retryWhen(3, 3000)
            .map {
                val map = it.MapInfos
                // An empty MapInfos leaves the messages unchanged rather than dropping them.
                if (map.isEmpty()) {
                    return@map messages
                }

                messages.map {
                    // Messages whose sender has no entry in the map pass through unchanged.
                    val userInfo = map[it.FromUserId]
                    if (userInfo != null) {
                        it.copy(
                            FromUserId = userInfo.UserId,
                            FromUserName = userInfo.Name,
                            FromUserHurl = userInfo.Image
                        )
                    } else {
                        it
                    }
                }
            }
    }

    private fun mapImage(messages: List<MessageV2>): Flowable<List<MessageV2>> {
        // filter nearly expired image
        val targetMessages = filterNearlyExpired(messages)

        if (targetMessages.isEmpty()) {
            return Flowable.empty()
        }

        // collect ids
        val ids = arrayListOf<String>()
        // Resource ids from all selected messages are gathered and deduplicated below, so one
        // request covers the whole batch.
        targetMessages.forEach {
            ids.addAll(it.ResIds)
        }

        val param = mapOf(
            "ResIds" to ids.distinct(),
            "UserId" to appDataSource.user().id,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg" // image config
        )

        return mainApi.mapV2MessageImgUrls(param)
            .resultExtractor()
            .retryWhen(3, 3000)
            .map {
                val map = it.UrlMap
                if (map.isEmpty()) {
                    return@map targetMessages
                }

                // Only keys already present in ResURLs are rewritten; extra UrlMap entries are
                // ignored, and the copied map leaves the original message's map untouched.
                targetMessages.map { message ->
                    val resUrls = message.ResURLs.toMutableMap()
                    resUrls.entries.forEach { entry ->
                        val key = entry.key
                        val value = entry.value
                        val mappedLink = map[key]
                        if (mappedLink != null) {
                            resUrls[key] = mappedLink
                            Timber.d("key $key update $value to $mappedLink")
                        }
                    }
                    message.copy(
                        ResURLs = resUrls
                    )
                }
            }
    }

    private fun filterNearlyExpired(messages: List<MessageV2>): List<MessageV2> {
        val now = System.currentTimeMillis()
        return messages.filter {
            val expire = getExpireTime(it.ResURLs)
            // Expires is in seconds; a message is kept when its expiry is at most 86400 s ahead or
            // already past, e.g. expire 1,050,000 and now 1,000,000 give 963,600 <= 1,000,000, so
            // it is kept.
            expire - 24 * 60 * 60 <= now / 1000
        }
    }

    private fun getExpireTime(resURLs: Map<String, String>): Long {
        val queryParameter = if (resURLs.isEmpty()) {
            null
        } else {
            // Only the first URL's Expires query parameter is read for the whole message.
            Uri.parse(resURLs.values.first()).getQueryParameter("Expires")
        }
        // A message with no URLs or no Expires gets Long.MAX_VALUE, which never passes the 24-hour
        // check, so it is skipped.
        val toLong = queryParameter?.toLong() ?: Long.MAX_VALUE
        Timber.d("getExpireTime: $toLong")
        return toLong
    }

}
