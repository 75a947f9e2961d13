/*
 * Holds the limits for compressing an image, and the file-size limit defaults to zero.
 */
package com.app.base.services.compression

class CompressionSpec(
    val maxLongSide: Int,
    val maxFileSize: Long = 0,
)
