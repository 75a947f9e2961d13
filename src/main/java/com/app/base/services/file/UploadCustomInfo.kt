/*
 * Extra upload fields, sent as JSON then Base64 inside the multipart body.
 */
package com.app.base.services.file

data class UploadCustomInfo(
    val type: Int = 0,
    val qetag: String = "",
    val prod: Int = 0,
    val proj: String = ""
)
