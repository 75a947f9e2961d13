/*
 * Upload response body in which every field has a default, so a partial response still builds;
 * type starts as FILE_NOT_UPLOADED.
 */
package com.app.base.data.services

import com.app.base.services.file.FILE_NOT_UPLOADED
import com.app.base.services.file.UploadCustomInfo

data class FileResponse(
        val expire_sec: Int = 0,
        val host: String = "",
        val id: String = "",
        val type: Int = FILE_NOT_UPLOADED,
        val upload_custom_info: UploadCustomInfo? = null,
        val upload_info: Map<String, String>? = null,
        internal var index: Int = 0
)
