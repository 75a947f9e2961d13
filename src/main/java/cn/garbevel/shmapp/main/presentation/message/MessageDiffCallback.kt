/*
 * Matches messages by OId. Because contents always compare equal, a kept message is not rebound by
 * the diff even when its fields change.
 */
package cn.garbevel.shmapp.main.presentation.message

import androidx.recyclerview.widget.DiffUtil

import cn.garbevel.shmapp.main.data.MessageV2

class MessageDiffCallback : DiffUtil.ItemCallback<MessageV2>() {
    override fun areItemsTheSame(oldItem: MessageV2, newItem: MessageV2): Boolean {
        return oldItem.OId == newItem.OId
    }

    override fun areContentsTheSame(oldItem: MessageV2, newItem: MessageV2): Boolean {
        return true
    }
}
