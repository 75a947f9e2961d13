/*
 * Retrofit endpoints for file upload, each returning a Flowable of HttpResult wrapping
 * FileResponse. checkFileIsExist sends its params as the request body to a fixed path.
 */
package com.app.base.data.services

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * uploadFile posts multipart data to a URL the caller supplies, and each map entry becomes one
 * named part.
 */
interface FileUploadApi {

    /**
     * 检测文件服务器是否存在
     */
    @POST("resource/get_img_upload_info")
    fun checkFileIsExist(@Body params: Map<String, String>): Flowable<HttpResult<FileResponse>>

    /**
     * 上传文件到形象号，多文件上传
     */
    @Multipart
    @POST
    fun uploadFile(
            @Url url: String,
            @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>
    ): Flowable<HttpResult<FileResponse>>
}
