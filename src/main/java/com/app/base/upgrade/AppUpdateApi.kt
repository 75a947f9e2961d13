/*
 * Retrofit endpoint that posts a string-map body to appversion/check and returns a wrapped upgrade
 * response stream.
 */
package com.app.base.upgrade

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

internal interface AppUpdateApi {
    @POST("appversion/check")
    fun checkNewVersion(@Body params: Map<String, String>): Flowable<HttpResult<UpgradeResponse>>
}
