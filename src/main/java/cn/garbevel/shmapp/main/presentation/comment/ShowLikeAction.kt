/*
 * Passes a PostVO to the fragment's showLike, reached through the ResourceObserver it was built
 * with.
 */
package cn.garbevel.shmapp.main.presentation.comment

import cn.garbevel.shmapp.main.common.PostVO

internal class ShowLikeAction(private val observer: ResourceObserver<*>) :
    (PostVO) -> Unit {

    override fun invoke(postVO: PostVO) =
        observer.fragment.showLike(postVO)
}
