/*
 * Implements GroupDataSource by passing each call to GroupApi and wrapping the reply with
 * optionalExtractor into a Flowable of Optional. The joined-user list and the apply list also read
 * a stored copy from user storage on the computation scheduler. Each merges that copy with the
 * remote stream through combineRemoteAndLocal, passing a callback that writes values back under
 * the same key. The update calls build request objects with a one-element field-name array and a
 * fixed query literal. The info, count and apply-decision calls send plain string-keyed maps
 * instead.
 */
package cn.garbevel.shmapp.module_group.data

import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.cache.TypeFlag
import com.android.sdk.net.rxjava.combineRemoteAndLocal
import com.android.sdk.net.rxjava.optionalExtractor
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.services.ServiceManager
import com.github.dmstocking.optional.java.util.Optional

import io.reactivex.Flowable

import javax.inject.Inject

class GroupSetRepository @Inject constructor(private val groupApi: GroupApi,
                                             private val storageManager: StorageManager,
                                             private val schedulerProvider: SchedulerProvider,
                                             private val serviceManager: ServiceManager,
                                             private val appDataSource: AppDataSource)
    : GroupDataSource {
    private var cachedPostList: PostList? = null
    private var cachedUserPostList: PostList? = null
    private var cachedPostMoreFeedList: MultiFeedListData? = null
    override fun getGroupList(request: GroupListRequest): Flowable<Optional<GroupListData>> {
        return groupApi.getGroupList(request).optionalExtractor()
    }

    override fun getGroupUserList(request: GroupUserRequest)
            : Flowable<Optional<GroupUserData>> {
        // userStorage() is called on every request, so each stream uses whatever user storage
        // StorageManager returns at call time.
        val storage = storageManager.userStorage()
        // The anonymous TypeFlag subclass keeps the generic GroupUserData type, so the stored
        // entity is read back with its full type. The read runs on the computation scheduler.
        val source = storage.flowableOptional<GroupUserData>(GROUP_JOINED_CACHE_KEY, object : TypeFlag<GroupUserData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
        // The lambda receives a GroupUserData value and saves it under GROUP_JOINED_CACHE_KEY, the
        // same key the local source reads, so later reads see that value.
        return groupApi.getGroupUserList(request).optionalExtractor()
                .combineRemoteAndLocal(source, { localSource ->
                    storage.putEntity(GROUP_JOINED_CACHE_KEY, localSource)
                })

    }

    /**
     * Same shape as getGroupUserList, but it stores GroupListData under GROUP_APPLY_CACHE_KEY, so
     * the two lists are kept under separate keys.
     */
    override fun getGroupApplyList(request: GroupApplyRequest): Flowable<Optional<GroupListData>> {
        val storage = storageManager.userStorage()
        val source = storage
                .flowableOptional<GroupListData>(GROUP_APPLY_CACHE_KEY, object : TypeFlag<GroupListData>() {}.type)
                .subscribeOn(schedulerProvider.computation())
        return groupApi.getGroupApplyList(request).optionalExtractor()
                .combineRemoteAndLocal(source, { localSource ->
                    storage.putEntity(GROUP_APPLY_CACHE_KEY, localSource)
                })
    }

    /**
     * Unlike the two list calls above, this and every method below go straight to GroupApi with no
     * stored copy.
     */
    override fun getGroupApplyMyList(request: GroupUserRequest)
            : Flowable<Optional<GroupUserData>> {
        return groupApi.getGroupApplyMyList(request).optionalExtractor()
    }

    override fun createGroup(request: CreateGroupRequest)
            : Flowable<Optional<GroupInfoData>> {
        return groupApi.createGroup(request).optionalExtractor()
    }

    override fun updateGroupName(userId: String, groupId: String, name: String)
            : Flowable<Optional<GroupInfoData>> {
        // The field list is the one-element array ["name"]. updateGroupDesc and updateGroupImg
        // repeat this with "desc" and "image" and the same query literal used as
        // GroupMangerRequest's default.
        return groupApi.updateGroupName(UpdateGroupNameRequest(userId, groupId, name,
                ArrayList<String>().apply { add("name") }.toTypedArray(),
                "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg")).optionalExtractor()
    }

    override fun updateGroupDesc(userId: String, groupId: String, desc: String)
            : Flowable<Optional<GroupInfoData>> {
        return groupApi.updateGroupDes(UpdateGroupDesRequest(userId, groupId, desc,
                ArrayList<String>().apply { add("desc") }.toTypedArray(),
                "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg")).optionalExtractor()
    }

    override fun updateGroupImg(userId: String, groupId: String, imageId: String)
            : Flowable<Optional<GroupInfoData>> {
        return groupApi.updateGroupImg(UpdateGroupImgRequest(userId, groupId, imageId,
                ArrayList<String>().apply { add("image") }.toTypedArray(),
                "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg")).optionalExtractor()
    }

    override fun getGroupInfo(userId: String, groupId: String)
            : Flowable<Optional<GroupInfoData>> {
        // The map keys are untyped strings, so a misspelt key still compiles. They use the same
        // capitalisation as GroupMangerRequest's properties.
        return groupApi.getGroupInfo(mapOf("UserId" to userId,
                "GroupId" to groupId)).optionalExtractor()
    }

    override fun getGroupApplyCount(userId: String, groupId: String, beginTime: Long)
            : Flowable<Optional<GroupApplyCount>> {
        // BeginTime is a Long while the other values are Strings, so Kotlin infers a common
        // supertype for the map's values.
        return groupApi.getGroupApplyCount(mapOf("UserId" to userId,
                "GroupId" to groupId, "BeginTime" to beginTime)).optionalExtractor()
    }

    /**
     * agreeUserApply, forbidUserApply and kickUser build the same three-key map and differ only in
     * the GroupApi method they call.
     */
    override fun agreeUserApply(userId: String, groupId: String, opUserId: String)
            : Flowable<Optional<GroupApplyStatue>> {
        return groupApi.agreeUserApply(mapOf("UserId" to userId,
                "GroupId" to groupId, "OpUserId" to opUserId)).optionalExtractor()
    }

    override fun forbidUserApply(userId: String, groupId: String, opUserId: String)
            : Flowable<Optional<GroupApplyStatue>> {
        return groupApi.forbidUserApply(mapOf("UserId" to userId,
                "GroupId" to groupId, "OpUserId" to opUserId)).optionalExtractor()
    }

    override fun kickUser(userId: String, groupId: String, opUserId: String)
            : Flowable<Optional<GroupApplyStatue>> {
        return groupApi.kickUser(mapOf("UserId" to userId,
                "GroupId" to groupId, "OpUserId" to opUserId)).optionalExtractor()
    }
}
