/*
 * Declares the group operations that mirror GroupApi, but each result is a Flowable of Optional,
 * so an implementation can emit an empty value instead of a model. Methods that take loose ids
 * rather than a request object correspond to GroupApi calls whose bodies are Maps or update
 * request types, so an implementation has to build those bodies from the arguments.
 */
package cn.garbevel.shmapp.module_group.data

import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Flowable

interface GroupDataSource {
   fun getGroupInfo(userId: String, groupId: String): Flowable<Optional<GroupInfoData>>

   fun getGroupList(request: GroupListRequest): Flowable<Optional<GroupListData>>

   fun getGroupUserList(request: GroupUserRequest): Flowable<Optional<GroupUserData>>

   fun getGroupApplyMyList(request: GroupUserRequest): Flowable<Optional<GroupUserData>>

   /**
    * groupId is sent with the call even though only a status comes back.
    */
   fun kickUser(userId: String, groupId: String, opUserId: String): Flowable<Optional<GroupApplyStatue>>

   fun createGroup(request: CreateGroupRequest): Flowable<Optional<GroupInfoData>>

   /**
    * updateGroupImg, updateGroupName and updateGroupDesc correspond to GroupApi's single update
    * path; only the field carried differs.
    */
   fun updateGroupImg(userId: String, groupId: String, imageId: String): Flowable<Optional<GroupInfoData>>

   fun updateGroupName(userId: String, groupId: String, name: String): Flowable<Optional<GroupInfoData>>

   fun updateGroupDesc(userId: String, groupId: String, desc: String): Flowable<Optional<GroupInfoData>>

   fun getGroupApplyList(request: GroupApplyRequest): Flowable<Optional<GroupListData>>

   fun agreeUserApply(userId: String, groupId: String, opUserId: String): Flowable<Optional<GroupApplyStatue>>
   fun forbidUserApply(userId: String, groupId: String, opUserId: String): Flowable<Optional<GroupApplyStatue>>

   /**
    * beginTime is passed to the count request, presumably to bound which applications are counted.
    */
   fun getGroupApplyCount(userId: String, groupId: String, beginTime: Long): Flowable<Optional<GroupApplyCount>>

}
