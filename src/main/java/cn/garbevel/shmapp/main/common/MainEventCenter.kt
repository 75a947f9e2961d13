/*
 * Collects post and message events: senders call the send/set methods and observers subscribe to
 * the matching read-only LiveData. Each event is kept in its own SingleLiveData.
 */
package cn.garbevel.shmapp.main.common

import androidx.lifecycle.LiveData

import com.android.base.app.aac.SingleLiveData
import com.app.base.router.PublishingPostInfo

import javax.inject.Inject

class MainEventCenter @Inject constructor() {
  private val _publishingPostEvent = SingleLiveData<PublishingPostInfo>()
  
  private val _postExpandOrFoldEvent = SingleLiveData<ExpandOrFoldEvent>()
  private val _refreshPostEvent = SingleLiveData<String>()
  private val _newMessageEvent = SingleLiveData<NewMessageEvent>()
  private val _refreshPostData = SingleLiveData<PostVO>()
  private val _deletePostData = SingleLiveData<PostVO>()
  private val _isRefreshMessage = SingleLiveData<Boolean>()


val publishingPostEvent: LiveData<PublishingPostInfo>
get() = _publishingPostEvent

val postExpandOrFoldEvent: LiveData<ExpandOrFoldEvent>
get() = _postExpandOrFoldEvent

val refreshPostEvent: LiveData<String>
get() = _refreshPostEvent

val newMessageEvent: LiveData<NewMessageEvent>
get() = _newMessageEvent

val refreshPostData: LiveData<PostVO>
get() = _refreshPostData

val deletePostData: LiveData<PostVO>
get() = _deletePostData

val isRefreshMessage: LiveData<Boolean>
get() = _isRefreshMessage

fun sendPublishingPostEvent(postInfo: PublishingPostInfo) {
_publishingPostEvent.setValue(postInfo)
}

fun sendExpandOrFoldTextEvent(
flag: String,
expandSpan: Boolean,
postId: String
) {
// Unlike sendPublishingPostEvent, this and the other postValue senders may be called off the main
// thread, and LiveData delivers the value on the main thread later.
_postExpandOrFoldEvent.postValue(ExpandOrFoldEvent(flag, expandSpan, postId))
}

/**
 * Two overloads share this name: a String flag goes to refreshPostEvent, while the PostVO overload
 * below goes to refreshPostData.
 */
fun setRefreshPostEvent(flag: String) {
_refreshPostEvent.postValue(flag)
}

fun setNewMessageEvent(event: NewMessageEvent) {
_newMessageEvent.postValue(event)
}

fun setRefreshPostEvent(post: PostVO) {
_refreshPostData.postValue(post)
}

fun setDeletePostEvent(post: PostVO) {
_deletePostData.postValue(post)
}

/**
 * Main-thread only, like sendPublishingPostEvent.
 */
fun setRefreshMessage(isRefresh: Boolean) {
_isRefreshMessage.setValue(isRefresh)
}
}
