/*
 * Defines the app-level data contract. Remote actions return Completable or Flowable, and the
 * current user and group can be observed as streams. Saved user, group and check-mode state is
 * read and written through synchronous calls.
 */
package com.app.base.data.app

import com.app.base.data.models.Device
import com.app.base.data.models.Group
import com.app.base.data.models.User
import io.reactivex.Completable
import io.reactivex.Flowable
import retrofit2.http.Body

interface AppDataSource {

    /** 更新推送 */
    fun uploadPushDevice(@Body device: Device): Completable

    /** 后台开关验收模式 */
    fun checkIfCheckMode(platform: String, versionName: String): Flowable<Boolean>

    /** 刷新 Token */
    fun refreshToken(): Completable

    /** 刷新群申请数量 */
    fun refreshApplyCount(): Completable

    /** subscribe */
    fun observableUser(): Flowable<User>

    /** subscribe */
    fun observableGroup(): Flowable<Group>

    /**
     * Returns User.NOT_LOGIN when no user is saved.
     */
    fun user(): User

    fun group(): Group

    fun userLogined(): Boolean

    fun logout()

    fun saveUser(user: User)

    fun saveGroup(group: Group)

    fun isCheckMode(): Boolean
}
