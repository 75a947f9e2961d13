/*
 * Implements the account operations on top of AccountApi. Each method builds a request map,
 * unwraps the HttpResult, and saves the returned user or group through AppDataSource before
 * reducing the stream to a Completable. Both login calls send the app version from AndroidKit
 * along with fixed os and proj values.
 */
package cn.garbevel.shmapp.account.data

import com.android.sdk.net.rxjava.resultExtractor
import com.app.base.app.AndroidKit
import com.app.base.data.app.AppDataSource

import io.reactivex.Completable

import javax.inject.Inject

class AccountRepository @Inject constructor(private val accountApi: AccountApi,
        private val androidKit: AndroidKit, private val appDataSource: AppDataSource) : AccountDataSource {

    override fun wechatLogin(authCode: String): Completable {
        val requestParams = mapOf("code" to authCode, "os" to "android",
                "ver" to androidKit.getAppVersionName(), "proj" to "app")
        // The extracted user is saved in doOnNext before ignoreElements drops it, so completion
        // means the user is already stored.
        return accountApi.wechatLogin(requestParams).resultExtractor().doOnNext { user -> appDataSource.saveUser(user) }.ignoreElements()
    }

    override fun midLogin(mid: Long): Completable {
        // mid is boxed into the Map<String, Any> body as a Long.
        val requestParams = mapOf("MId" to mid, "os" to "android",
                "ver" to androidKit.getAppVersionName(), "proj" to "app")
        return accountApi.midLogin(requestParams).resultExtractor().doOnNext { user -> appDataSource.saveUser(user) }.ignoreElements()
    }

    override fun addGroup(invitationCode: String): Completable {
        // Reads the saved user, so this depends on an earlier login having stored one.
        val user = appDataSource.user()
        val requestParams = mapOf("mid" to user.mid,  "code" to invitationCode, "nick" to user.nick)
        // The returned group is saved before the Completable finishes.
        return accountApi.addGroup(requestParams).resultExtractor().doOnNext { group -> appDataSource.saveGroup(group) }.ignoreElements()
    }
}
