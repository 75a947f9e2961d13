/*
 * Wraps MessagePuller for the message screen. start and stop pass straight through, and the
 * message list is the puller's own LiveData. loadMessages turns one direct fetch into a LoadState.
 */
package cn.garbevel.shmapp.main.presentation.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.shmapp.main.data.MESSAGE_PAGE_COUNT
import cn.garbevel.shmapp.main.data.MessagePuller
import cn.garbevel.shmapp.main.data.MessageV2

import com.android.base.app.mvvm.RxViewModel

class MessageViewModel(
    private var messagePuller: MessagePuller
) : RxViewModel() {

    val messageList: LiveData<List<MessageV2>> = messagePuller.messages
    private val _loadState: MutableLiveData<LoadState> = MutableLiveData()
    val loadState: LiveData<LoadState> = _loadState


    fun start() {
        messagePuller.start()
    }

    fun stop() {
        messagePuller.stop()
    }

    fun loadMessages(messageId: Long) {
        autoDispose(messagePuller.loadMessageListDirectly(messageId))
            .subscribe({
                // hasMore holds when the fetched Infos count reaches MESSAGE_PAGE_COUNT. An empty
                // result or null Infos counts as 0, which makes it false. postValue allows
                // delivery from any thread.
                _loadState.postValue(LoadState(hasMore = (it.orElse(null)?.Infos?.size ?: 0) >= MESSAGE_PAGE_COUNT))
            }, {
                // A failure reports loadFailed, with hasMore left false.
                _loadState.postValue(LoadState(loadFailed = true))
            })
    }

    fun saveLatestVisitedMessage(message: MessageV2?) {
        messagePuller.saveLatestVisitedMessage(message)
    }

}
