/*
 * Exposes group operations (member and application lists, creation, profile edits, group info and
 * member moderation) to observers through LiveData pairs, each a private MutableLiveData behind a
 * read-only getter. Every action method takes the same path: it reads the current user id from
 * appDataSource, builds a request for groupDataSource, passes the resulting stream through
 * autoDispose from RxViewModel and subscribes. Successes go to a data LiveData, and an empty
 * default object is posted when the result holds no value. Failures go to a matching state
 * LiveData as Resource.error. Several methods share one data or state LiveData, so observers see
 * only the latest value posted by any of them.
 */
package cn.garbevel.shmapp.module_group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.garbevel.shmapp.module_group.data.CreateGroupRequest
import cn.garbevel.shmapp.module_group.data.GroupApplyCount
import cn.garbevel.shmapp.module_group.data.GroupApplyRequest
import cn.garbevel.shmapp.module_group.data.GroupApplyStatue
import cn.garbevel.shmapp.module_group.data.GroupDataSource
import cn.garbevel.shmapp.module_group.data.GroupInfoData
import cn.garbevel.shmapp.module_group.data.GroupListData
import cn.garbevel.shmapp.module_group.data.GroupUserData
import cn.garbevel.shmapp.module_group.data.GroupUserRequest

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.app.base.data.app.AppDataSource

/**
 * groupDataSource stays private, while appDataSource is public and supplies the user id that every
 * method sends as the acting user.
 */
class GroupViewModule(
    private val groupDataSource: GroupDataSource,
    val appDataSource: AppDataSource
) :
    RxViewModel() {

    /**
     * Filled by postGroupApplyList, whose failures go to listApplyState rather than to a state
     * declared beside this field.
     */
    private val _groupApplyList = MutableLiveData<GroupListData>()
    val groupApplyList: LiveData<GroupListData>
        get() = _groupApplyList

    /**
     * Posts members to groupUserList and failures to groupUserState. Those fields are declared
     * further down but are initialised during construction, so they exist before any call. The
     * request receives lastPostId before pageSize, the reverse of this method's parameter order,
     * so swapping the arguments would silently change the request.
     */
    fun postGroupUserList(groupId: String, pageSize: Int, lastPostId: Int) {
        // The id is read on each call rather than cached, so every request carries the user who is
        // current when the method is called.
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.getGroupUserList(
                GroupUserRequest(
                    userId, groupId, lastPostId, pageSize
                )
            )
        )
            .subscribe(
                { userList ->
                    _groupUserList.postValue(userList.orElse(GroupUserData()))
                },
                { error ->
                    _groupUserState.postValue(Resource.error(error))
                }
            )
    }

    private val _groupApplyMyList = MutableLiveData<GroupUserData>()
    val groupApplyMyList: LiveData<GroupUserData>
        get() = _groupApplyMyList

    private val _groupJoinList = MutableLiveData<GroupListData>()
    val groupJoinList: LiveData<GroupListData>
        get() = _groupJoinList

    private val _groupMangerList = MutableLiveData<GroupListData>()
    val groupMangerList: LiveData<GroupListData>
        get() = _groupMangerList

    /**
     * The state LiveData are private, so only this class can set them, and every post to them here
     * is a Resource.error. Observers should treat any value as a failure report and should not
     * wait for a success or loading state.
     */
    private val _listJoinState = MutableLiveData<Resource<Any>>()
    val listJoinState: LiveData<Resource<Any>>
        get() = _listJoinState

    private val _listApplyState = MutableLiveData<Resource<Any>>()
    val listApplyState: LiveData<Resource<Any>>
        get() = _listApplyState

    private val _listApplyMyState = MutableLiveData<Resource<Any>>()
    val listApplyMyState: LiveData<Resource<Any>>
        get() = _listApplyMyState

    /**
     * GroupApplyRequest carries only the user id and the paging values, again with lastPostId
     * placed before pageSize.
     */
    fun postGroupApplyList(pageSize: Int, lastPostId: Int) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.getGroupApplyList(
                GroupApplyRequest(
                    userId, lastPostId, pageSize
                )
            )
        )
            .subscribe(
                { groupApplyList ->
                    _groupApplyList.postValue(groupApplyList.orElse(GroupListData()))
                },
                { error ->
                    _listApplyState.postValue(Resource.error(error))
                }
            )
    }

    /**
     * Despite the get prefix, this returns nothing. The result arrives later through
     * groupApplyMyList, or through listApplyMyState on failure.
     */
    fun getGroupApplyMyList(groupId: String, pageSize: Int, lastPostId: Int) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.getGroupApplyMyList(
                GroupUserRequest(
                    userId, groupId, lastPostId, pageSize
                )
            )
        )
            .subscribe(
                { groupMyApplyList ->
                    _groupApplyMyList.postValue(groupMyApplyList.orElse(GroupUserData()))
                },
                { error ->
                    _listApplyMyState.postValue(Resource.error(error))
                }
            )
    }

    /**
     * Receives only groupCreate failures; the created group itself arrives through createData.
     */
    private val _createState = MutableLiveData<Resource<Any>>()
    val createState: LiveData<Resource<Any>>
        get() = _createState

    private val _createData = MutableLiveData<GroupInfoData>()
    val createData: LiveData<GroupInfoData>
        get() = _createData

    /**
     * Set only by getGroupInfo. Because an empty GroupInfoData is posted when the result holds
     * nothing, an observer receives a blank object on this path, never null.
     */
    private val _getInfoData = MutableLiveData<GroupInfoData>()
    val getInfoData: LiveData<GroupInfoData>
        get() = _getInfoData

    /**
     * Filled by getGroupApplyCount, with a default GroupApplyCount posted when the result is
     * empty.
     */
    private val _getApplyData = MutableLiveData<GroupApplyCount>()
    val getApplyData: LiveData<GroupApplyCount>
        get() = _getApplyData

    /**
     * Each of the three GroupApplyStatue LiveData is fed by one moderation call: agreeUserApply,
     * kickUser and forbidUserApply respectively.
     */
    private val _agreeApplyData = MutableLiveData<GroupApplyStatue>()
    val agreeApplyData: LiveData<GroupApplyStatue>
        get() = _agreeApplyData

    private val _kickUserData = MutableLiveData<GroupApplyStatue>()
    val kickUserData: LiveData<GroupApplyStatue>
        get() = _kickUserData

    private val _forbidApplyData = MutableLiveData<GroupApplyStatue>()
    val forbidApplyData: LiveData<GroupApplyStatue>
        get() = _forbidApplyData

    /**
     * updateState and updateData are shared by updateGroupName, updateGroupDes and updateGroupImg.
     * If two edits run at once, each LiveData holds whichever value was posted last, and nothing
     * tells which edit it came from.
     */
    private val _updateState = MutableLiveData<Resource<Any>>()
    val updateState: LiveData<Resource<Any>>
        get() = _updateState

    private val _updateData = MutableLiveData<GroupInfoData>()
    val updateData: LiveData<GroupInfoData>
        get() = _updateData

    private val _listMangerState = MutableLiveData<Resource<Any>>()
    val listMangerState: LiveData<Resource<Any>>
        get() = _listMangerState

    private val _groupUserState = MutableLiveData<Resource<Any>>()
    val groupUserState: LiveData<Resource<Any>>
        get() = _groupUserState

    private val _groupUserList = MutableLiveData<GroupUserData>()
    val groupUserList: LiveData<GroupUserData>
        get() = _groupUserList

    private val _blockUserState = MutableLiveData<Resource<String>>()
    val blockUserState: LiveData<Resource<String>>
        get() = _blockUserState

    // Shared error state for group info, apply count and member management calls
    private val _getInfoState = MutableLiveData<Resource<Any>>()
    /**
     * Shared by getGroupInfo, getGroupApplyCount, agreeUserApply, forbidUserApply and kickUser, so
     * an observer cannot tell from this value alone which of those calls failed; the last error
     * posted wins.
     */
    val getInfoState: LiveData<Resource<Any>>
        get() = _getInfoState

    /**
     * postValue lets these callbacks run on whatever thread the stream delivers on. If two results
     * are posted before the main thread handles them, observers receive only the last.
     */
    fun groupCreate(name: String, desc: String, imageId: String, notice: String) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.createGroup(
                CreateGroupRequest(
                    userId, name, desc, imageId, notice
                )
            )
        )
            .subscribe(
                { data ->
                    _createData.postValue(data.orElse(GroupInfoData()))
                },
                { error ->
                    _createState.postValue(Resource.error(error))
                }
            )
    }

    /**
     * updateGroupName, updateGroupDes and updateGroupImg differ only in the data source method and
     * the field they send. Each posts the returned GroupInfoData, or an empty one, to updateData.
     */
    fun updateGroupName(groupId: String, name: String) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.updateGroupName(userId, groupId, name)
        )
            .subscribe(
                { data ->
                    _updateData.postValue(data.orElse(GroupInfoData()))
                },
                { error ->
                    _updateState.postValue(Resource.error(error))
                }
            )
    }

    fun updateGroupDes(groupId: String, desc: String) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.updateGroupDesc(userId, groupId, desc)
        )
            .subscribe(
                { data ->
                    _updateData.postValue(data.orElse(GroupInfoData()))
                },
                { error ->
                    _updateState.postValue(Resource.error(error))
                }
            )
    }

    fun updateGroupImg(groupId: String, imageId: String) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.updateGroupImg(userId, groupId, imageId)
        )
            .subscribe(
                { data ->
                    _updateData.postValue(data.orElse(GroupInfoData()))
                },
                { error ->
                    _updateState.postValue(Resource.error(error))
                }
            )
    }

    /**
     * getInfoData is set only here, but failures share getInfoState with four other calls.
     */
    fun getGroupInfo(groupId: String) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.getGroupInfo(userId, groupId)
        )
            .subscribe(
                { data ->
                    _getInfoData.postValue(data.orElse(GroupInfoData()))
                },
                { error ->
                    _getInfoState.postValue(Resource.error(error))
                }
            )
    }

    /**
     * The count result and the info result go to different data LiveData but to the same error
     * LiveData. A failed count can therefore look like a failed info load to an observer of
     * getInfoState.
     */
    fun getGroupApplyCount(groupId: String, time: Long) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.getGroupApplyCount(userId, groupId, time)
        )
            .subscribe(
                { data ->
                    _getApplyData.postValue(data.orElse(GroupApplyCount()))
                },
                { error ->
                    _getInfoState.postValue(Resource.error(error))
                }
            )
    }

    /**
     * agreeUserApply, forbidUserApply and kickUser each post their result to their own LiveData but
     * send failures to the shared getInfoState.
     */
    fun agreeUserApply(groupId: String, opUserId: String) {
        // The current user id comes first, then groupId and opUserId, matching the argument order
        // used by forbidUserApply and kickUser.
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.agreeUserApply(userId, groupId, opUserId)
        )
            .subscribe(
                { data ->
                    _agreeApplyData.postValue(data.orElse(GroupApplyStatue()))
                },
                { error ->
                    _getInfoState.postValue(Resource.error(error))
                }
            )
    }

    fun forbidUserApply(groupId: String, opUserId: String) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.forbidUserApply(userId, groupId, opUserId)
        )
            .subscribe(
                { data ->
                    _forbidApplyData.postValue(data.orElse(GroupApplyStatue()))
                },
                { error ->
                    _getInfoState.postValue(Resource.error(error))
                }
            )
    }

    /**
     * Posts to kickUserData, with a default GroupApplyStatue posted when the result is empty, so
     * observers receive a value on every success.
     */
    fun kickUser(groupId: String, opUserId: String) {
        val userId = appDataSource.user().id
        autoDispose(
            groupDataSource.kickUser(userId, groupId, opUserId)
        )
            .subscribe(
                { data ->
                    _kickUserData.postValue(data.orElse(GroupApplyStatue()))
                },
                { error ->
                    _getInfoState.postValue(Resource.error(error))
                }
            )
    }

}
