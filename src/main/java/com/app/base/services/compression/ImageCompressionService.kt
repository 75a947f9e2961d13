/*
 * Declares suspending compression of one image or a list of image URIs under a single spec,
 * returning the resulting URIs.
 */
package com.app.base.services.compression

import android.net.Uri

interface ImageCompressionService {

    suspend fun compressImage(spec: CompressionSpec, image: Uri): Uri

    suspend fun compressImages(spec: CompressionSpec, images: List<Uri>): List<Uri>
}
