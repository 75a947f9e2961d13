/*
 * Retrofit endpoints for the main screens: groups and members, feeds and posts, comments and
 * replies, likes, message lists and join applications. Every call is a POST whose body is either a
 * typed request object or a Map that the configured converter serializes. Each reply is wrapped in
 * HttpResult. Most calls return Flowable; publishPost, loadMessageList and sendMessageReceipt
 * return Single. Paths are relative to the Retrofit base URL.
 */
package cn.garbevel.shmapp.main.data

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

@JvmSuppressWildcards
interface MainApi {
    /*查询当前用户加入的群组*/
    @POST("comics/v1/group/groups")
    fun loadGroupList(@Body request: GroupListRequest): Flowable<HttpResult<GroupListData>>
    /*查看用户相关数据*/
    @POST("comics/v1/user/getUserBaseInfo")
    fun loadUserProfileInfo(@Body request: UserInfoRequest): Flowable<HttpResult<UserInfoData>>

    /*查询群组成员列表*/
    @POST("comics/v1/group/members")
    fun getGroupUserList(@Body request: GroupUserRequest): Flowable<HttpResult<GroupUserData>>

    /*查询群组信息*/
    @POST("comics/v1/group/get")
    fun getGroupInfo(@Body params: Map<String, Any>): Flowable<HttpResult<GroupInfoData>>

    /* 活动通知列表*/
    @POST("comics/v1/activity/listOfMain")
    fun getActivitysList(@Body request: ActivityRequest): Flowable<HttpResult<ActivityList>>



    /**
     * Loads a group's feed. It shares the MultiFeedListData reply type with the three feed calls
     * below.
     */
    @POST("comics/v1/post/listOfGroup")
    fun loadFeedList(@Body request: FeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    /**
     * Feed of one user's posts inside a group.
     */
    @POST("comics/v1/post/listOfUserInGroup")
    fun loadPostListOfUserInGroup(@Body request: UserFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    /**
     * Square feed; its path is under square rather than post.
     */
    @POST("comics/v1/square/getFeeds")
    fun loadMoreFeedList(@Body request: MoreFeedListRequest): Flowable<HttpResult<MultiFeedListData>>

    /**
     * Posts listed for the requesting user, from the listOfMe path.
     */
    @POST("comics/v1/post/listOfMe")
    fun loadPostListOfUser(@Body request: MeFeedListRequest): Flowable<HttpResult<MultiFeedListData>>


    /**
     * Returns a Single, so it emits exactly one result or an error, unlike the Flowable calls.
     */
    @POST("comics/v1/post/add2group")
    fun publishPost(@Body params: PublishPostRequest): Single<HttpResult<PostFeedData>>

    /**
     * Fetches one post. The params Map is raw, so the caller chooses its key names.
     */
    @POST("comics/v1/post/get")
    fun getPostDetail(@Body params: Map<String, Any>): Flowable<HttpResult<PostDetail>>

    /**
     * This path lacks the comics/v1 prefix used elsewhere, so it resolves directly under the base
     * URL.
     */
    @POST("post/block")
    fun blockUser(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>

    /**
     * This path also lacks the comics/v1 prefix, like blockUser.
     */
    @POST("post/report")
    fun reportPost(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>

    /**
     * The Unit payload carries no data beyond the HttpResult wrapper.
     */
    @POST("comics/v1/post/delete")
    fun deletePost(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>

    /** 评论列表 -- 一级评论列表*/
    @POST("comics/v1/comment/list/get")
    fun loadCommentOneList(@Body params: Map<String, Any>): Flowable<HttpResult<CommentOneList>>

    /*添加评论*/
    @POST("comics/v1/comment/create")
    fun addComment(@Body params: AddCommentRequest): Flowable<HttpResult<CommentItemData>>

    /*删除一级评论*/
    @POST("comics/v1/comment/delete")
    fun deleteComment(@Body params: Map<String, Any>): Flowable<HttpResult<DeleteComment>>

    /*添加回复*/
    @POST("comics/v1/comment/reply/create")
    fun addReplayComment(@Body params: AddReplayCommentRequest): Flowable<HttpResult<CommentItemData>>

    /*删除二级评论*/
    @POST("comics/v1/comment/reply/delete")
    fun deleteReplyComment(@Body params: Map<String, Any>): Flowable<HttpResult<DeleteComment>>

    /*** 评论列表 -- 二三级评论列表*/
    @POST("comics/v1/comment/reply/list/get")
    fun loadCommentTwoList(@Body params: Map<String, Any>): Flowable<HttpResult<CommentReplayList>>

    /*** 点赞*/
    @POST("comics/v1/post/favor/add")
    fun likePost(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>

    /*** 点赞取消*/
    @POST("comics/v1/post/favor/del")
    fun cancelLikePost(@Body params: Map<String, Any>): Flowable<HttpResult<Unit>>

    /*v2图片地址*/
    @POST("comics/v1/resource/imgUrls")
    fun mapV2MessageImgUrls(@Body params: Map<String, Any>): Flowable<HttpResult<MappedMessageImg>>

    /*v2用户信息*/
    @POST("comics/v1/user/getUsersBaseInfo")
    fun mapV2MessageUserInfo(@Body params: Map<String, Any>): Flowable<HttpResult<MappedMessageUsrInfoMap>>

    /*v2消息id列表*/
    @POST("comics/v1/post/mapids")
    fun mapV2MessageIdList(@Body params: Map<String, Any>): Flowable<HttpResult<MappedMessageId>>
    /*消息列表*/
    @POST("comics/v1/msg/list/fetch")
    fun loadMessageList(@Body params: MessageListRequest): Single<HttpResult<MessageList>>

    /*消息列表已读*/
    @POST("comics/v1/msg/list/ack")
    fun sendMessageReceipt(@Body params: Map<String, Any>): Single<HttpResult<MessageList>>

    /**
     * Join applications for the requester. The reply reuses GroupListData, the same type
     * loadGroupList returns.
     */
    @POST("comics/v1/group/join/listOfMe")
    fun getGroupApplyList(@Body request: GroupApplyRequest): Flowable<HttpResult<GroupListData>>

    /**
     * Returns GroupApplyCount, as getMineApplyCount does. The two calls differ only in path.
     */
    @POST("comics/v1/group/join/count")
    fun getGroupApplyCount(@Body params: Map<String, Any>): Flowable<HttpResult<GroupApplyCount>>

    /**
     * The countOfMe variant of the application count. The caller supplies the Map keys.
     */
    @POST("comics/v1/group/join/countOfMe")
    fun getMineApplyCount(@Body params: Map<String, Any>): Flowable<HttpResult<GroupApplyCount>>

}
