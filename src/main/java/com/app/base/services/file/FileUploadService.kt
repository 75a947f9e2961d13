/*
 * Contract for uploading a list of file URIs, yielding one UploadedFile each.
 */
package com.app.base.services.file

import android.net.Uri
import io.reactivex.Single

interface FileUploadService {
    fun uploadFiles(fileParts: List<Uri>): Single<List<UploadedFile>>
}
