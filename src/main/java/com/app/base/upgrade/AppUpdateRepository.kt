/*
 * Asks the server whether a newer app version exists, sending the installed version name through
 * an API created by the service factory.
 */
package com.app.base.upgrade

import com.android.sdk.net.core.service.ServiceFactory
import com.android.sdk.net.rxjava.resultExtractor
import com.blankj.utilcode.util.AppUtils

import io.reactivex.Flowable

class AppUpdateRepository(serviceFactory: ServiceFactory) {

    private val appUpdateApi: AppUpdateApi = serviceFactory.create(AppUpdateApi::class.java)


    fun checkNewVersion(): Flowable<UpgradeResponse> {
        val params = mapOf(
            "osType" to "android",
            "osVer" to " 0.0.1",
            "appVer" to AppUtils.getAppVersionName(),
        )
        // resultExtractor turns the HttpResult-wrapped stream into the plain UpgradeResponse
        // stream that the return type declares.
        return appUpdateApi.checkNewVersion(params).resultExtractor()

    }
}
