/*
 * Uploads files given by Uri, emitting the resulting UploadedFile list once.
 */
package com.app.base.data.services

import android.net.Uri
import com.app.base.services.file.UploadedFile

import io.reactivex.Single

interface FileUploadService {
    /**
     * 上传形象号
     */
    fun uploadFiles(fileParts: List<Uri>): Single<List<UploadedFile>>
}
