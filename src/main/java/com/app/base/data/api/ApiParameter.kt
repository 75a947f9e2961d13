package com.app.base.data.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Builds request parts for Retrofit's @PartMap.
 */
object ApiParameter {

    private val TEXT = "text/plain".toMediaType()
    private val BINARY = "application/octet-stream".toMediaType()

    /**
     * Text [params] become text/plain parts; each of [files] becomes a file part: its key carries the file
     * name (`name"; filename="x.jpg`), which is how @PartMap writes a Content-Disposition with a filename.
     */
    fun buildMultiPartRequestBody(params: Map<String, String>, files: Map<String, File>): Map<String, RequestBody> {
        // Insertion order is kept: all text parts first, then the file parts.
        val parts = LinkedHashMap<String, RequestBody>()
        params.forEach { (name, value) -> parts[name] = value.toRequestBody(TEXT) }
        // Key "avatar" with file x.jpg gives `avatar"; filename="x.jpg`, so the header reads
        // form-data; name="avatar"; filename="x.jpg".
        files.forEach { (name, file) -> parts["$name\"; filename=\"${file.name}"] = file.asRequestBody(BINARY) }
        return parts
    }

}
