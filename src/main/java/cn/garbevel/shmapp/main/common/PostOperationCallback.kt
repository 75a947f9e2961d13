/*
 * Lists the actions a post row can trigger. Every method has an empty default body, so
 * implementers override only what they handle and must supply moduleFlag.
 */
package cn.garbevel.shmapp.main.common

import com.app.base.data.models.Tag

interface PostOperationCallback {

    val moduleFlag: String

    fun likeOrDislikePost(item: PostVO) {}

    fun showActivityDetail(tag: Tag) {}

    fun showImageLocation(item: PostVO) {}

    fun deletePost(item: PostVO) {}

    fun reportPostOfUser(item: PostVO) {}

    fun blockPostOfUser(item: PostVO) {}

    fun deleteAndEditPost(item: PostVO) {}

    fun retryPublishPost(item: PostVO) {}
}
