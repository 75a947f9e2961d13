/*
 * Server reply for one file: type decides whether an upload follows, and index is set locally to
 * keep input order.
 */
package com.app.base.services.file

data class FileResponse(
    val ErrorCode: Int = 0,
    val expire_sec: Int = 0,
    val host: String = "",
    val id: String = "",
    val type: Int = FILE_NOT_UPLOADED,
    val upload_custom_info: UploadCustomInfo? = null,
    val upload_info: Map<String, String>? = null,
    internal var index: Int = 0
)
