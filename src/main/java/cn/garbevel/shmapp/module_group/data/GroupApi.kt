/*
 * Declares the Retrofit endpoints for groups: creating, reading and updating a group, listing
 * groups and members, and handling join applications, kicks and application counts. Every call is
 * a POST with a JSON body and returns a Flowable of HttpResult wrapping a response model.
 */
package cn.garbevel.shmapp.module_group.data

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcards such as Map<String, ? extends Object> in the Java
 * signatures; Retrofit rejects wildcard parameter types, so the Map bodies would fail without it.
 */
@JvmSuppressWildcards
interface GroupApi {
    @POST("comics/v1/group/create")
    fun createGroup(@Body request: CreateGroupRequest):
            Flowable<HttpResult<GroupInfoData>>

    /**
     * The image, name and description updates share this one path and differ only in the body
     * type, which decides what changes.
     */
    @POST("comics/v1/group/update")
    fun updateGroupImg(@Body request: UpdateGroupImgRequest):
            Flowable<HttpResult<GroupInfoData>>

    @POST("comics/v1/group/update")
    fun updateGroupName(@Body request: UpdateGroupNameRequest):
            Flowable<HttpResult<GroupInfoData>>

    @POST("comics/v1/group/update")
    fun updateGroupDes(@Body request: UpdateGroupDesRequest):
            Flowable<HttpResult<GroupInfoData>>

    @POST("comics/v1/group/get")
    fun getGroupInfo(@Body request: Map<String, Any>):
            Flowable<HttpResult<GroupInfoData>>

    @POST("comics/v1/group/groups")
    fun getGroupList(@Body request: GroupListRequest):
            Flowable<HttpResult<GroupListData>>

    @POST("comics/v1/group/members")
    fun getGroupUserList(@Body request: GroupUserRequest):
            Flowable<HttpResult<GroupUserData>>
    @POST("comics/v1/group/join/list")
    fun getGroupApplyMyList(@Body request: GroupUserRequest):
            Flowable<HttpResult<GroupUserData>>

    @POST("comics/v1/group/kick")
    fun kickUser(@Body request: Map<String, Any>):
            Flowable<HttpResult<GroupApplyStatue>>

    /**
     * Posts to join/listOfMe and returns group list data, unlike getGroupApplyMyList, which posts
     * to join/list.
     */
    @POST("comics/v1/group/join/listOfMe")
    fun getGroupApplyList(@Body request: GroupApplyRequest):
            Flowable<HttpResult<GroupListData>>

    @POST("comics/v1/group/join/agree")
    fun agreeUserApply(@Body request: Map<String, Any>):
            Flowable<HttpResult<GroupApplyStatue>>
    @POST("comics/v1/group/join/rejec")
    fun forbidUserApply(@Body request: Map<String, Any>):
            Flowable<HttpResult<GroupApplyStatue>>

    @POST("comics/v1/group/join/count")
    fun getGroupApplyCount(@Body request: Map<String, Any>):
            Flowable<HttpResult<GroupApplyCount>>


}
