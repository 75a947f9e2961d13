/*
 * Declares the data operations for comments, posts, feeds, user profiles and groups, implemented
 * by MainRepository. Queries return a Flowable of Optional; liking, blocking, reporting and
 * deleting a post return a Completable; publishing a post returns a Single carrying the published
 * post. Paged methods take a last id and sometimes a limit, and in MainRepository a last id of 0
 * marks the first page, which is the page that gets cached.
 */
package cn.garbevel.shmapp.main.data

import com.app.base.data.models.Image
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.http.Body

interface MainDataSource {

    /**
     * lastObjId and limit page the top-level comments of one post, while loadCommentTwoList pages
     * the replies under a single comment.
     */
    fun loadCommentOneList(postId: String, lastObjId: Long, limit: Int): Flowable<Optional<CommentOneList>>

    fun loadCommentTwoList(postId: String, commentId: String, lastObjId: Long, limit: Int): Flowable<Optional<CommentReplayList>>

    fun addComment(request: AddCommentRequest): Flowable<Optional<CommentItemData>>

    fun addReplayCommentRequest(request: AddReplayCommentRequest): Flowable<Optional<CommentItemData>>

    /**
     * A true likeOrDislike records a like, and false withdraws it, using the same three ids either
     * way.
     */
    fun likePost(likeOrDislike: Boolean, postId: String, userId: String, postUserId: String): Completable

    fun blockUser(id: String, mid: Int): Completable

    fun reportPost(id: String, mid: Int): Completable

    fun deletePost(userId: String, postId: String): Completable

    /**
     * Images without an id are uploaded first, and the post is then published carrying an id for
     * every image.
     */
    fun uploadPost(imageList: List<Image>, publishPostRequest: PublishPostRequest): Single<PostFeedData>

    fun postFeedList(request: FeedListRequest): Flowable<Optional<MultiFeedListData>>

    fun postMoreList(request: MoreFeedListRequest): Flowable<Optional<MultiFeedListData>>

    fun postActivityList(request: ActivityRequest): Flowable<Optional<ActivityList>>

    fun getPostDetail(id: String, userId: String, qs: String): Flowable<Optional<PostDetail>>

    fun postListOfUser(request: MeFeedListRequest): Flowable<Optional<MultiFeedListData>>

    fun postListOfUserInGroup(request: UserFeedListRequest): Flowable<Optional<MultiFeedListData>>

    fun userInfo(request: UserInfoRequest): Flowable<Optional<UserInfoData>>

    fun groupList(request: GroupListRequest): Flowable<Optional<GroupListData>>

    fun deleteComment(postId: String, commentId: String, uid: String): Flowable<Optional<DeleteComment>>

    fun deleteReplyComment(postId: String, commentId: String, uid: String): Flowable<Optional<DeleteComment>>

    fun getGroupInfo(groupId: String, userId: String): Flowable<Optional<GroupInfoData>>

    fun getGroupApplyList(@Body request: GroupApplyRequest): Flowable<Optional<GroupListData>>

    fun getGroupList(request: GroupListRequest): Flowable<Optional<GroupListData>>

    fun getGroupUserList(request: GroupUserRequest): Flowable<Optional<GroupUserData>>

    //获取我加入的圈子 申请状态的数量
    fun getMineApplyCount(groupId: String, userId: String, time: Long): Flowable<Optional<GroupApplyCount>>

    //获取我管理下圈子 申请状态的数量
    fun getGroupApplyCount(groupId: String, userId: String, time: Long): Flowable<Optional<GroupApplyCount>>
}
