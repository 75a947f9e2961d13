/*
 * Migrates locally stored messages from the old message table into the V2 table. start reads all
 * old rows on the io scheduler and asks the server to map each row's srcId to a V2 post id.
 * messageToMessageV2 converts the rows, which are then inserted into the V2 table before the old
 * table is cleared.
 */
package cn.garbevel.shmapp.main.data

import com.android.base.concurrent.SchedulerProvider
import com.android.base.rx.subscribed
import com.android.sdk.net.rxjava.resultExtractor
import com.android.base.rx.retryWhen
import com.app.base.data.utils.JsonUtils
import io.reactivex.Flowable

class MessageMigration_1_2(
        private val messageDaoV2: MessageV2Dao,
        private val messageDao: MessageDao,
        val mainApi: MainApi,
        private val schedulerProvider: SchedulerProvider) {
    /**
     * onCompleted runs once the chain emits, whether rows were migrated or not.
     */
    fun start(onCompleted: () -> Unit) {
        Flowable.fromCallable { messageDao.loadMessages() }
                .subscribeOn(schedulerProvider.io())
                .flatMap { messageList ->
                    if (messageList.isNotEmpty()) {
                        // Ids are sent in the order of messageList. The reply is later matched
                        // back to the rows by position, so that order matters.
                        mainApi.mapV2MessageIdList(mapOf("PostIds" to messageList.map { it.srcId }))
                                .resultExtractor().retryWhen(3, 3_000)
                                .map {
                                    messageToMessageV2(messageList, it)
                                }
                                .onErrorResumeNext(Flowable.just(listOf<MessageV2>()))
                    } else {
                        Flowable.just(listOf())
                    }
                }
                .doOnNext {
                    // Old rows are cleared only after a successful insert. An empty result leaves
                    // them in place.
                    if (it.isNotEmpty()) {
                        messageDaoV2.insertMessages(it)
                        messageDao.clearMessage()
                    }
                    onCompleted()
                }.subscribed()
    }

    fun messageToMessageV2(messageList: List<Message>, mappedIdList: MappedMessageId): List<MessageV2> {
        val postIds = mappedIdList.PostIds
        // The reply must hold exactly one post id per message. With any size mismatch the whole
        // batch is dropped rather than pairing ids with the wrong rows.
        return if (messageList.isNotEmpty() && postIds.isNotEmpty() && postIds.size == messageList.size) {
            messageList.mapIndexed { index, message ->
                @Suppress("REDUNDANT_ELSE_IN_WHEN")
                MessageV2(message.id,
                        message.ct * 1000L,
                        message.fromUserHurl,
                        message.fromUid.toString(),
                        message.fromUserName,
                        message.toUserHurl,
                        message.toUid.toString(),
                        message.toUserName,
                        true,
                        0,
                        message.msgType,
                        mapOf(message.srcImg to message.srcImgUrl),
                        listOf(message.srcImg),
                        JsonUtils.toJson(ContentObj(message.reId,
                                when (message.op) {
                                    // op 1 maps to MSG_TYPE_REPLAY and op 2 to MSG_TYPE_COMMENT.
                                    // Any other op also falls back to MSG_TYPE_REPLAY.
                                    1 -> MSG_TYPE_REPLAY
                                    2 -> MSG_TYPE_COMMENT
                                    else -> MSG_TYPE_REPLAY
                                },
                                postIds[index],
                                message.srcImgUrl,
                                message.srcText,
                                message.srcType,
                                message.text)),
                        MSG_V1
                )
            }
        } else {
            listOf()
        }
    }
}
