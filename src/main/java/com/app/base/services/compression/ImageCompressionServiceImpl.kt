/*
 * compressImage and compressImages move to the IO dispatcher and run compress on each uri in turn.
 * compress opens the source three times: once for its bounds, once for a sampled decode and once
 * for EXIF. It then scales, rotates, encodes at falling quality and shrinks further if needed.
 * Finally it writes the bytes to a new file. Each replaced bitmap is recycled right away.
 */
package com.app.base.services.compression

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.android.base.concurrent.DispatcherProvider
import com.app.base.config.AppFileSystemKit
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext

/**
 * Compresses images for upload to a [CompressionSpec]: the long side is scaled down to at most
 * [CompressionSpec.maxLongSide] (never up), the EXIF rotation is applied, and the JPEG quality
 * is lowered step by step until the file is at most [CompressionSpec.maxFileSize] bytes (0: no
 * size limit); when even the lowest quality is too big, the image is scaled down further. The
 * result is a new JPEG file (a file:// uri) in the compressed-image cache folder.
 */
class ImageCompressionServiceImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val outputDir: () -> File = { File(AppFileSystemKit.getCompressedImagePath()) }
) : ImageCompressionService {

    override suspend fun compressImage(spec: CompressionSpec, image: Uri): Uri =
        withContext(dispatcherProvider.io()) { compress(spec, image) }

    // The images are done one after another; an exception for one ends the whole call, and files
    // already written for earlier images stay.
    override suspend fun compressImages(spec: CompressionSpec, images: List<Uri>): List<Uri> =
        withContext(dispatcherProvider.io()) { images.map { compress(spec, it) } }

    private fun compress(spec: CompressionSpec, image: Uri): Uri {
        val context = Utils.getApp()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, image).use { BitmapFactory.decodeStream(it, null, bounds) }
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "not an image: $image" }

        val longSide = max(bounds.outWidth, bounds.outHeight)
        // A limit of 0 or less means the image's own long side, so the sampling loop never runs
        // and scaleToLongSide changes nothing.
        val maxLongSide = if (spec.maxLongSide > 0) spec.maxLongSide else longSide
        // Decode at the largest power-of-two reduction that still keeps the long side >= the limit.
        var sampleSize = 1
        // Example: with a long side of 4000 and a limit of 1080, 4000/2 = 2000 passes and 4000/4 =
        // 1000 fails. So sampleSize is 2 and decoding gives about 2000 pixels, which
        // scaleToLongSide then brings to 1080.
        while (longSide / (sampleSize * 2) >= maxLongSide) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        var bitmap = open(context, image).use { BitmapFactory.decodeStream(it, null, decodeOptions) }
            ?: throw IllegalArgumentException("cannot decode $image")

        bitmap = scaleToLongSide(bitmap, maxLongSide)
        // Rotating after scaling is enough: a 90 or 270 degree turn swaps width and height but
        // keeps the long side.
        bitmap = rotate(bitmap, readRotation(context, image))

        var bytes = encodeWithinSize(bitmap, spec.maxFileSize)
        // Each round cuts the long side by 20% (1080, 864, 691, ...). It stops once the bytes fit
        // or the long side is 64 or less, in which case the file may still be over the limit.
        while (spec.maxFileSize > 0 && bytes.size > spec.maxFileSize && max(bitmap.width, bitmap.height) > 64) {
            bitmap = scaleToLongSide(bitmap, (max(bitmap.width, bitmap.height) * 0.8F).roundToInt())
            bytes = encodeWithinSize(bitmap, spec.maxFileSize)
        }
        bitmap.recycle()

        val dir = outputDir()
        if (!dir.exists()) dir.mkdirs()
        val out = File(dir, "${UUID.randomUUID()}.jpg")
        out.writeBytes(bytes)
        return Uri.fromFile(out)
    }

    private fun encodeWithinSize(bitmap: Bitmap, maxFileSize: Long): ByteArray {
        var quality = 90
        val stream = ByteArrayOutputStream()
        while (true) {
            stream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            // Qualities 90, 80, ..., 30 give at most seven encodes; at 30 the bytes are returned
            // even if they are still too big.
            if (maxFileSize <= 0 || stream.size() <= maxFileSize || quality <= MIN_QUALITY) {
                return stream.toByteArray()
            }
            quality -= 10
        }
    }

    private fun scaleToLongSide(bitmap: Bitmap, maxLongSide: Int): Bitmap {
        val longSide = max(bitmap.width, bitmap.height)
        if (longSide <= maxLongSide) return bitmap
        val scale = maxLongSide.toFloat() / longSide
        // max(1, ...) keeps a very thin image valid: 8000 x 2 scaled to a long side of 1080 gives
        // a height of 0.27, which rounds to 0 and is raised to 1.
        val width = max(1, (bitmap.width * scale).roundToInt())
        val height = max(1, (bitmap.height * scale).roundToInt())
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // createScaledBitmap may hand back the same bitmap, which must then not be recycled.
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated !== bitmap) bitmap.recycle()
        return rotated
    }

    private fun readRotation(context: Context, image: Uri): Int = try {
        open(context, image).use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
    } catch (e: Exception) {
        // A stream without readable EXIF, or any error opening it, leaves the image as decoded;
        // mirrored orientations also map to 0.
        0
    }

    /** A content:// or file:// uri, or a plain path. */
    private fun open(context: Context, image: Uri): InputStream = when (image.scheme) {
        "content", "android.resource" -> context.contentResolver.openInputStream(image)
            ?: throw IllegalArgumentException("cannot open $image")
        "file" -> FileInputStream(File(image.path!!))
        else -> FileInputStream(File(image.toString()))
    }

    private companion object {
        const val MIN_QUALITY = 30
    }
}
