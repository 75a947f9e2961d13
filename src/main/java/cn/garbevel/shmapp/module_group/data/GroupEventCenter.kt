/*
 * Lets screens publish and observe group edit events through one LiveData; only sendEditGroupEvent
 * can write, since the mutable holder is private.
 */
package cn.garbevel.shmapp.module_group.data

import androidx.lifecycle.LiveData

import com.android.base.app.aac.SingleLiveData

import javax.inject.Inject

class GroupEventCenter @Inject constructor() {
    private val _editGroupData = SingleLiveData<EditEvent>()
    val editGroupData: LiveData<EditEvent>
        get() = _editGroupData


    fun sendEditGroupEvent(editEvent: EditEvent) {
        _editGroupData.setValue(editEvent)
    }
}
