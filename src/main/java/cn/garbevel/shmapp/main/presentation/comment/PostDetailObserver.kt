/*
 * Casts each emitted value to PostDetail and hands it to a PostDetailLambda, which reaches the
 * fragment through this observer.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.Observer

import cn.garbevel.shmapp.main.data.PostDetail

import com.android.base.utils.common.Lang

internal class PostDetailObserver<T>(val fragment: CommentDetailFragment) : Observer<T> {

    override fun onChanged(t: T) {
        Lang.ifNonNull(t as PostDetail, PostDetailLambda(this))
    }
}
