/*
 * Casts each emitted value to CommentItemData and hands it, with this observer, to a
 * ReplyAddedAction through Lang.ifNonNull.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.Observer

import cn.garbevel.shmapp.main.data.CommentItemData

import com.android.base.utils.common.Lang

internal class CommentItemObserver<T>(val fragment: CommentDetailFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val item = t as CommentItemData
        Lang.ifNonNull(item, ReplyAddedAction(item, this))
    }
}
