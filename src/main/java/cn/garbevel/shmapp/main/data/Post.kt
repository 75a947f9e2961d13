/*
 * Holds one post with its author, images, tags, text and like state.
 */
package cn.garbevel.shmapp.main.data

import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.data.models.User

data class Post(
    val ct: Int = 0,
    val hasLike: Boolean = false,
    val id: String = "",
    val imgs: List<Image>? = null,
    val likeCount: Int = 0,
    val location: String = "",
    val mid: Int = 0,
    val tags: List<Tag>? = null,
    val text: String = "",
    val user: User? = null,
    val ut: Int = 0
)
