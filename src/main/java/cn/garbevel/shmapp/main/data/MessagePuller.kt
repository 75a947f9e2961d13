/*
 * Keeps the local V2 message table in step with the server. On construction it first runs the
 * old-table migration and then starts MessageUpdateProcedure. start begins a five-minute polling
 * loop that pages through the message list, stores each page, sends a receipt and raises a
 * new-message event. stop disposes the loop and resets both flags so start can run again.
 */
package cn.garbevel.shmapp.main.data

import androidx.lifecycle.LiveData
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.NewMessageEvent
import com.android.base.concurrent.SchedulerProvider
import com.android.base.rx.addTo
import com.android.base.rx.autoCompositeDisposable
import com.android.base.rx.subscribeIgnoreError
import com.android.base.rx.subscribed
import com.android.base.utils.common.ifNonNull
import com.android.base.utils.common.otherwise
import com.android.sdk.cache.Storage
import com.android.sdk.net.rxjava.optionalExtractor
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

const val MESSAGE_PAGE_COUNT = 30

class MessagePuller @Inject constructor(
        private val mainApi: MainApi,
        private val appDataSource: AppDataSource,
        private val eventCenter: MainEventCenter,
        private val schedulerProvider: SchedulerProvider,
        mainDb: MainDb,
        storageManager: StorageManager) {
    /**
     * True while a paging chain started by doMessageSync is in flight. Timer ticks skip while it
     * is set, so paging chains never overlap.
     */
    @Volatile
    private var isRequesting = false
    private var isSyncing = false
    private val messageDao = mainDb.messageV2Dao()
    private val storage: Storage = storageManager.stableStorage()
    /**
     * Observers read messages from this table-backed LiveData, so inserts made here reach them
     * without a direct call.
     */
    val messages: LiveData<List<MessageV2>> = messageDao.loadMessages()
    private var disposable by autoCompositeDisposable()

    fun stop() {
        Timber.d("stop sync")
        disposable.dispose()
        isSyncing = false
        isRequesting = false
    }

    fun start() {
        // Repeated calls are ignored until stop clears isSyncing.
        if (isSyncing) {
            return
        }
        Timber.d("start sync")
        isSyncing = true
        syncMessageRegularly()
    }

    private fun syncMessageRegularly() {
        // The first tick fires immediately, then one every five minutes.
        Flowable.interval(0, 5, TimeUnit.MINUTES)
                .subscribeIgnoreError {
                    if (!isRequesting) {
                        doMessageSync(0)
                    }
                }.addTo(disposable)
    }

    private fun doMessageSync(messageId: Long) {
        isRequesting = true
        mainApi.loadMessageList(MessageListRequest(appDataSource.user().id, messageId, MESSAGE_PAGE_COUNT))
                .optionalExtractor()
                .subscribe({
                    saveMessages(it, true)
                    // A page shorter than MESSAGE_PAGE_COUNT, or an empty one, ends paging. A full
                    // page of 30 fetches the next page starting from its EndSeqId.
                    val endSeqId = it.orElse(null)?.EndSeqId
                    if (it.orElse(null)?.Infos.isNullOrEmpty() ||
                            it.orElse(null)!!.Infos!!.size < MESSAGE_PAGE_COUNT) {
                        isRequesting = false
                    } else {
                        doMessageSync(endSeqId!!)
                    }
                }, { Timber.e(it, "loadMessageList"); isRequesting = false }).addTo(disposable)
    }

    private fun saveMessages(optional: Optional<MessageList>, notifyNewMessage: Boolean = false) {
        // Null or empty Infos are not inserted, and no receipt is sent for them.
        ifNonNull(optional.orElse(null)?.Infos) {
            if (isNotEmpty()) {
                Timber.d("insert list ${size}")
                messageDao.insertMessages(this)
                // 发送回执
                sendReceipt(this)
                if (notifyNewMessage) {
                    checkIfHaveNewMessage(this)
                }
            }
        }.otherwise {
            Timber.d("empty message, ignore insert")
        }
    }

    private fun sendReceipt(list: List<MessageV2>) {
        // The receipt takes EndSeqId from the list's first element and StartSeqId from its last.
        mainApi.sendMessageReceipt(mapOf("UserId" to appDataSource.user().id,
                "EndSeqId" to list.first().SeqId,
                "StartSeqId" to list.last().SeqId)).subscribed()
    }

    private fun checkIfHaveNewMessage(list: List<MessageV2>) {
        // The stored value defaults to 0 when nothing was saved for this user, so then any message
        // counts as new.
        val latestLoadedMessageId = storage.getLong(buildKey(), 0)
        if (list.any { it.CreateTime > latestLoadedMessageId }) {
            eventCenter.setNewMessageEvent(NewMessageEvent.NewMessage)
        }
    }

    fun saveLatestVisitedMessage(message: MessageV2?) {
        // Passing null stores 0, which makes every later message count as new.
        storage.putLong(buildKey(), message?.CreateTime ?: 0)
    }

    private fun buildKey(): String {
        return "latest_visited_message_id_key_${appDataSource.user().mid}"
    }

    /**
     * Saves the page, but unlike the timed sync it does not raise a new-message event and does not
     * follow further pages.
     */
    fun loadMessageListDirectly(messageId: Long): Single<Optional<MessageList>> {
        return mainApi.loadMessageList(MessageListRequest(appDataSource.user().id, messageId, MESSAGE_PAGE_COUNT))
                .optionalExtractor()
                .subscribeOn(schedulerProvider.io())
                .doOnSuccess {
                    saveMessages(it)
                }
    }

    init {
        // The migration runs before the update procedure, because that procedure is started only
        // from the migration's completion callback.
        MessageMigration_1_2(messageDao, mainDb.messageDao(), mainApi, schedulerProvider).start {
            MessageUpdateProcedure(messageDao,
                    mainApi, schedulerProvider, appDataSource).start()
        }
    }

}
