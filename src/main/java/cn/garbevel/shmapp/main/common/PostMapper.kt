/*
 * Turns server feed data and locally published posts into the PostVO rows shown in lists, and
 * turns a PostVO back into the info the edit screen needs. Both builders ask PostTextBuilder for
 * the folded and expanded text and use combineLocations for the location summary. Feed posts are
 * marked published, while local ones are marked publishing and get a locally made id.
 */
package cn.garbevel.shmapp.main.common

import cn.garbevel.shmapp.main.data.FeedInfo
import cn.garbevel.shmapp.main.data.MultiFeedListData

import com.app.base.data.models.Image
import com.app.base.data.models.Tag
import com.app.base.data.models.User
import com.app.base.router.EditPostInfo
import com.app.base.router.ImageInfo
import com.app.base.router.PublishingPostInfo
import com.app.base.utils.formatMillisecondsToDetailDesc

import javax.inject.Inject

class PostMapper @Inject constructor(private val postTextBuilder: PostTextBuilder) {

    fun toPostMoreList(moduleFlag: String, postList: MultiFeedListData?): List<PostVO> {
        // A null list or null infos both give an empty list.
        return postList?.infos.orEmpty().map { toPostFeedVO(moduleFlag, it) }
    }

    fun toPostFeedVO(moduleFlag: String, post: FeedInfo): PostVO {
            // The builder returns folded text at index 0 and expanded text at index 1.
            val textContent = postTextBuilder.createExpandableContent(
                moduleFlag,
                post.text,
                post.images ?: emptyList(),
                post.postId
            )
        val userInfo = post.userInfo
        // A missing user falls back to a default User(), so the row always has one.
        val userVo = if (userInfo != null) {
            User(
                id = userInfo.userId,
                hurl = userInfo.image,
                nick = userInfo.name
            )
        } else null
        val activityTag = Tag(
            id = post.activityId,
            name = post.activityTitle,
            groupId = post.groupId
        )
        return PostVO(
            userId = post.userId,
            groupId = post.groupId,
            groupName = post.group?.name.orEmpty(),
            imgList = post.images ?: emptyList(),
            hasLike = post.hasLike,
            likeCount = post.likeCount,
            commentCnt = post.commentCount,
            createTime = formatMillisecondsToDetailDesc(post.createTime),
            location = combineLocations(post.images),
            user = userVo ?: User(),
            expandedText = textContent[1],
            foldedText = textContent[0],
            rawText = post.text,
            rawTag = activityTag,
            id = post.postId,
            state = POST_STATUS_PUBLISHED,
        )
    }

    fun buildPostVO(moduleFlag: String, postInfo: PublishingPostInfo, user: User): PostVO {
        // The same local id fills both localId and id, and it also keys the expandable text.
        val postId = makeLocalPostId()
        val images = postInfo.photos.map {
            // The picked photo's uri string serves as both url and uri, and its location becomes
            // the label that combineLocations and the location dialog group by.
            Image(
                url = it.uri.toString(),
                uri = it.uri.toString(),
                id = it.id,
                height = it.height,
                width = it.width,
                label = it.location,
                desc = it.description
            )
        }
        val textContent = postTextBuilder.createExpandableContent(
            moduleFlag,
            postInfo.text,
            images,
            postId
        )
        // A new post starts unliked with zero likes, dated now, in the publishing state.
        return PostVO(
            localId = postId,
            userId = user.id,
            groupId = postInfo.groupId,
            imgList = images,
            hasLike = false,
            likeCount = 0,
            expandedText = textContent[1],
            createTime = formatMillisecondsToDetailDesc(System.currentTimeMillis()),
            location = combineLocations(images),
            user = user,
            foldedText = textContent[0],
            rawText = postInfo.text,
            rawTag = postInfo.tag,
            id = postId,
            state = POST_STATUS_PUBLISHING
        )
    }

    private fun combineLocations(imgList: List<Image>?): String {
        return when {
            imgList.isNullOrEmpty() -> ""
            else -> {
                // Blank labels are dropped and repeats removed, keeping first order. Labels A, B,
                // A give "A 等2个地点", a single label gives just that label, and none gives an empty
                // string.
                val locations = imgList.filter { it.label.isNotEmpty() }.map { it.label }.distinct()
                when (locations.size) {
                    0 -> ""
                    1 -> locations[0]
                    else -> locations[0] + " 等" + locations.size + "个地点"
                }
            }
        }
    }

    fun toEditPostInfo(item: PostVO): EditPostInfo {
        // Maps each image back to ImageInfo, label to location and desc to description, reversing
        // the mapping in buildPostVO.
        val photos = item.imgList.map {
            ImageInfo(
                uri = it.uri,
                location = it.label,
                description = it.desc,
                id = it.id,
                height = it.height,
                width = it.width
            )
        }
        return EditPostInfo(item.rawText, photos, item.rawTag)
    }
}
