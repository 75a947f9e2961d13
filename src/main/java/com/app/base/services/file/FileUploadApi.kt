/*
 * Retrofit endpoints for a two-step upload: a JSON post to a fixed path that answers with a
 * FileResponse for a file's qetag, then a multipart post.
 */
package com.app.base.services.file

import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

interface FileUploadApi {
    @POST("comics/v1/resource/getImgUpInfo")
    fun checkFileIsExist(
        @Body params: Map<String, String>
    ): Flowable<HttpResult<FileResponse>>

    /**
     * The target URL comes from the caller; the implementation passes the host from the check
     * response.
     */
    @Multipart
    @POST
    fun uploadFile(
        @Url path: String,
        @PartMap requestBodyMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Flowable<HttpResult<FileResponse>>
}
