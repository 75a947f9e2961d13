/*
 * Declares the Retrofit POST endpoints for the admin check, audit mode, token refresh, group join
 * count and push device upload. Each call sends a parameter map, or a Device, as the request body
 * and returns a Flowable of HttpResult wrapping its model.
 */
package com.app.base.data.app

import com.app.base.data.api.HttpResult
import com.app.base.data.models.AdminState
import com.app.base.data.models.CheckAudit
import com.app.base.data.models.Device
import com.app.base.data.models.GroupApplyCount
import com.app.base.data.models.Token
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> without a wildcard in the Java signature, so Retrofit sees a concrete
 * Map<String, Object> parameter type.
 */
@JvmSuppressWildcards
interface AppApi {
    @POST("admin/check_by_mid")
    fun checkAdmin(@Body params: Map<String, Any>): Flowable<HttpResult<AdminState>>

    /**
     * 后台开关验收模式
     */
    @POST("appaudit/check")
    fun checkAudit(@Body params: Map<String, Any>): Flowable<HttpResult<CheckAudit>>

    /**
     * 刷新token
     */
    @POST("comics/v1/user/refreshInfo")
    fun refreshToken(@Body params: Map<String, Any>): Flowable<HttpResult<Token>>

    /**
     * 刷新群申请数量
     */
    @POST("comics/v1/group/join/countOfMe")
    fun refreshApplyCount(@Body params: Map<String, Any>): Flowable<HttpResult<GroupApplyCount>>

    /**
     * 更新推送
     */
    @POST("comics/v1/msg/notification/device/add")
    fun uploadPushDevice(@Body device: Device): Flowable<HttpResult<Unit>>
}
