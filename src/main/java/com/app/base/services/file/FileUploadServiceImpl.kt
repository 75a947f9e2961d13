/*
 * Uploads a list of files, skipping any the server already holds. Each URI becomes a File, and
 * each File is paired with its position and a QiNiuEtag value. Up to three check-then-upload
 * chains then run at once on the io scheduler. Responses arrive in completion order and carry
 * their position in index. They are sorted on it before only their ids are returned.
 */
package com.app.base.services.file

import android.net.Uri
import android.util.Base64
import android.webkit.URLUtil
import androidx.core.net.toFile
import com.android.base.concurrent.SchedulerProvider
import com.android.sdk.net.core.service.ServiceFactory
import com.android.sdk.net.rxjava.resultExtractor
import com.app.base.AppContext
import com.app.base.data.api.ApiParameter
import com.app.base.data.utils.JsonUtils
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import okhttp3.RequestBody

/**
 * Caps concurrent flatMap chains: with five files, the fourth starts only after one of the first
 * three completes.
 */
private const val MAX_PARALLEL_COUNT = 3
private const val FILE_KEY = "file"

/**
 * Response type meaning the server lacks the file; any other type reuses the check response and
 * skips the upload.
 */
const val FILE_NOT_UPLOADED = 2

class FileUploadServiceImpl(
    serviceFactory: ServiceFactory,
    private val schedulerProvider: SchedulerProvider
) : FileUploadService {
    private val fileUploadApi = serviceFactory.create(FileUploadApi::class.java)

    private fun uploadFilesInternal(fileParts: List<File>): Single<List<UploadedFile>> =
        fileParts
            .mapIndexed { index, file -> index to file }
            .let { Flowable.fromIterable(it) }
            .subscribeOn(schedulerProvider.io())
            .map { Triple(it.first, it.second, QiNiuEtag.file(it.second)) }
            .flatMap({ uploadFileIfNeed(it) }, MAX_PARALLEL_COUNT)
            .toList()
            .map {
                // restore the original order, uploads finish in any order
                it.sortBy { file -> file.index }
                it.map { file -> UploadedFile(id = file.id) }
            }

    /**
     * The check response, or the upload response when one was needed, is stamped with the file's
     * position so the later sort can restore order.
     */
    private fun uploadFileIfNeed(triple: Triple<Int, File, String>): Flowable<FileResponse> =
        resultExtractor(
            fileUploadApi.checkFileIsExist(
                mapOf("UserId" to AppContext.appDataSource().user().id, "qetag" to triple.third)
            )
        ).flatMap {
            if (it.type == FILE_NOT_UPLOADED) resultExtractor(
                fileUploadApi.uploadFile(
                    it.host, buildBody(triple.second, it)
                )
            )
            else Flowable.just(it)
        }.doOnNext { it.index = triple.first }

    /**
     * Starts from the server's upload_info fields, or an empty map when absent. It adds the custom
     * info as Base64 JSON without line breaks under x:my_var and attaches the file under the file
     * key.
     */
    private fun buildBody(file: File, fileResponse: FileResponse): Map<String, RequestBody> {
        val uploadInfo = (fileResponse.upload_info?.toMutableMap() ?: mutableMapOf())
        val uploadCustomInfoJsonString = JsonUtils.toJson(fileResponse.upload_custom_info)
        val encodedUploadCustomInfo =
            Base64.encodeToString(uploadCustomInfoJsonString.toByteArray(), Base64.NO_WRAP)

        uploadInfo["x:my_var"] = encodedUploadCustomInfo

        return ApiParameter.buildMultiPartRequestBody(
            uploadInfo, mapOf(FILE_KEY to file)
        )
    }

    override fun uploadFiles(fileParts: List<Uri>): Single<List<UploadedFile>> =
        fileParts
            .map { if (URLUtil.isFileUrl(it.toString())) it.toFile() else File(it.toString()) }
            .let { uploadFilesInternal(it) }
}
