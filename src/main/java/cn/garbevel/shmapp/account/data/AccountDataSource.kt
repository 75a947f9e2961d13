/*
 * Login and group-joining operations as Completables, which signal only completion or an error.
 */
package cn.garbevel.shmapp.account.data

import io.reactivex.Completable

interface AccountDataSource {

    fun wechatLogin(authCode: String): Completable

    fun midLogin(mid: Long): Completable

    fun addGroup(invitationCode: String): Completable
}
