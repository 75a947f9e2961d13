/*
 * Loads the saved user, group and check-mode flag once and seeds a BehaviorProcessor for the user
 * and one for the group, so each new observer gets the current value at once. Every change goes
 * through the synchronized saveUser, saveGroup or logout. These persist, update the volatile
 * fields, let StorageManager rebind the user storages, then emit. The two refresh calls capture
 * the user when called and merge the server's answer through updateUser, which drops it if that
 * user is no longer current.
 */
package com.app.base.data.app

import android.content.Context
import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.android.sdk.net.rxjava.resultChecker
import com.android.sdk.net.rxjava.resultExtractor
import com.app.base.data.FEED_GET_APPLY_COUNT
import com.app.base.data.FEED_GET_APPLY_TIME
import com.app.base.data.models.Device
import com.app.base.data.models.Group
import com.app.base.data.models.User
import com.app.base.data.models.logined
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * The app's user and group: kept in the stable storage (so a login survives a restart), published to
 * observers, refreshed from the server; the store-review ("check") mode as the server last answered it.
 */
class AppRepository(
    @Suppress("unused") private val context: Context,
    serviceFactory: ServiceFactory,
    private val schedulerProvider: SchedulerProvider,
    private val storageManager: StorageManager
) : AppDataSource {

    private val appApi = serviceFactory.create(AppApi::class.java)
    private val stableStorage = storageManager.stableStorage()

    private val userProcessor: BehaviorProcessor<User>
    private val groupProcessor: BehaviorProcessor<Group>

    @Volatile
    private var currentUser: User
    @Volatile
    private var currentGroup: Group
    @Volatile
    private var checkMode: Boolean

    init {
        // When nothing is stored, the logged-out user and the empty group are used; the processors
        // below are seeded from these fields, so the fields must be read first.
        currentUser = stableStorage.getEntity<User>(KEY_USER, User::class.java) ?: User.NOT_LOGIN
        currentGroup = stableStorage.getEntity<Group>(KEY_GROUP, Group::class.java) ?: Group.EMPTY
        checkMode = stableStorage.getBoolean(KEY_CHECK_MODE, false)
        userProcessor = BehaviorProcessor.createDefault(currentUser)
        groupProcessor = BehaviorProcessor.createDefault(currentGroup)
    }

    override fun uploadPushDevice(device: Device): Completable =
        appApi.uploadPushDevice(device)
            .resultChecker()
            .ignoreElements()
            .subscribeOn(schedulerProvider.io())

    override fun checkIfCheckMode(platform: String, versionName: String): Flowable<Boolean> =
        appApi.checkAudit(mapOf("platform" to platform, "version" to versionName, "osType" to "android"))
            .resultExtractor()
            .map { it.check }
            .doOnNext {
                // Kept in memory for isCheckMode and in the stable storage, so the last answer is
                // read back at the next start; an error emits nothing and leaves both unchanged.
                checkMode = it
                stableStorage.putBoolean(KEY_CHECK_MODE, it)
            }
            .subscribeOn(schedulerProvider.io())

    override fun refreshToken(): Completable {
        val user = currentUser
        // Without a logged-in user there is no request at all, and the Completable finishes at
        // once.
        if (!user.logined()) {
            return Completable.complete()
        }
        return appApi.refreshToken(mapOf("UserId" to user.id))
            .resultExtractor()
            .doOnNext { token ->
                updateUser(user.id) {
                    // An empty token in the answer keeps the current one; the counters always take
                    // the server's values, even zero.
                    it.copy(
                        token = token.token.ifEmpty { it.token },
                        Permit = token.Permit,
                        GroupNum = token.GroupNum,
                        ApplyNum = token.ApplyNum,
                        FansNum = token.FansNum,
                        FollowUserNum = token.FollowUserNum,
                        GroupLimit = token.GroupLimit
                    )
                }
            }
            .ignoreElements()
            .subscribeOn(schedulerProvider.io())
    }

    override fun refreshApplyCount(): Completable {
        val user = currentUser
        if (!user.logined()) {
            return Completable.complete()
        }
        val userStorage = storageManager.userStorage()
        // BeginTime falls back to 0 when FEED_GET_APPLY_TIME was never written for this user.
        val params = mapOf(
            "UserId" to user.id,
            "GroupId" to currentGroup.groupId,
            "BeginTime" to userStorage.getLong(FEED_GET_APPLY_TIME, 0L)
        )
        return appApi.refreshApplyCount(params)
            .resultExtractor()
            .doOnNext { count ->
                userStorage.putInt(FEED_GET_APPLY_COUNT, count.Count)
                // The count is kept twice: in the user storage under FEED_GET_APPLY_COUNT and as
                // the user's ApplyNum, which reaches observers through saveUser.
                updateUser(user.id) { it.copy(ApplyNum = count.Count) }
            }
            .ignoreElements()
            .subscribeOn(schedulerProvider.io())
    }

    override fun observableUser(): Flowable<User> = userProcessor.onBackpressureLatest()

    override fun observableGroup(): Flowable<Group> = groupProcessor.onBackpressureLatest()

    override fun user(): User = currentUser

    override fun group(): Group = currentGroup

    override fun userLogined(): Boolean = currentUser.logined()

    @Synchronized
    override fun logout() {
        // Order matters: the persisted entries and fields are reset before onUserChanged clears
        // the user storages, and observers hear last, so anything they read is already the
        // logged-out state.
        stableStorage.remove(KEY_USER)
        stableStorage.remove(KEY_GROUP)
        currentUser = User.NOT_LOGIN
        currentGroup = Group.EMPTY
        storageManager.onUserChanged(User.NOT_LOGIN)
        userProcessor.onNext(User.NOT_LOGIN)
        groupProcessor.onNext(Group.EMPTY)
    }

    @Synchronized
    override fun saveUser(user: User) {
        // Saving a logged-out user is a logout, which also drops the group; the call re-enters
        // this object's monitor, which the JVM allows.
        if (!user.logined()) {
            logout()
            return
        }
        stableStorage.putEntity(KEY_USER, user)
        currentUser = user
        storageManager.onUserChanged(user)
        userProcessor.onNext(user)
    }

    @Synchronized
    override fun saveGroup(group: Group) {
        stableStorage.putEntity(KEY_GROUP, group)
        currentGroup = group
        groupProcessor.onNext(group)
    }

    override fun isCheckMode(): Boolean = checkMode

    /** Applies [change] to the current user if it is still the user [userId] the request was made for. */
    @Synchronized
    private fun updateUser(userId: String, change: (User) -> User) {
        val user = currentUser
        // Example: a refresh sent for user A that returns after B has logged in matches no id and
        // changes nothing.
        if (user.logined() && user.id == userId) {
            saveUser(change(user))
        }
    }

    private companion object {
        const val KEY_USER = "app_user"
        const val KEY_GROUP = "app_group"
        const val KEY_CHECK_MODE = "app_check_mode"
    }

}
