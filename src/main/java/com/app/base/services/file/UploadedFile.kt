/*
 * Result for one uploaded file, holding only the id the server returned.
 */
package com.app.base.services.file

data class UploadedFile(val id: String)
