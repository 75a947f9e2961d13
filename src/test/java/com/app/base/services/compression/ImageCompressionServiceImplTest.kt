/*
 * Feeds PNG files of random noise through ImageCompressionServiceImpl, then reads the output's
 * dimensions and byte length. Noise from a fixed seed compresses poorly, so the 1500x1000 image
 * needs real work to meet the 60 KiB limit, and every run sees the same pixels. Native graphics
 * mode makes the bitmap encoding and decoding real. The service writes into the folder its lambda
 * returns.
 */
package com.app.base.services.compression

import com.android.base.concurrent.SyncDispatchers
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toFile
import java.io.File
import java.util.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressionServiceImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val dispatchers = SyncDispatchers

    private fun noiseImage(width: Int, height: Int): File {
        val random = Random(7)
        // The alpha byte is forced to 0xFF so every pixel is opaque; the other 24 bits stay
        // random.
        val pixels = IntArray(width * height) { random.nextInt() or (0xFF shl 24) }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        return folder.newFile("in-${width}x$height.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun size(file: File): Pair<Int, Int> {
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding the pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        file.inputStream().buffered().use { BitmapFactory.decodeStream(it, null, options) }
        return options.outWidth to options.outHeight
    }

    @Test
    fun `long side and file size stay within the spec`() = runBlocking {
        val out = folder.newFolder("out")
        val service = ImageCompressionServiceImpl(dispatchers) { out }
        val spec = CompressionSpec(maxLongSide = 600, maxFileSize = 60 * 1024L)

        val big = service.compressImage(spec, Uri.fromFile(noiseImage(1500, 1000))).toFile()
        assertEquals(out, big.parentFile)
        val (width, height) = size(big)
        // Scaled down to the long side (further only if needed for the size), keeping the 3:2 shape.
        assertTrue("$width x $height", width <= 600 && kotlin.math.abs(width * 2 - height * 3) <= 3)
        assertTrue("${big.length()} bytes", big.length() <= 60 * 1024L)

        // A small image is never scaled up, and without a size limit it keeps its size.
        val small = service.compressImage(CompressionSpec(600), Uri.parse(noiseImage(300, 200).path)).toFile()
        // The input above was a bare path with no scheme, unlike the file: Uri before it, and the
        // result must still be a file Uri for toFile. CompressionSpec(600) sets only the long
        // side, so 300x200 comes out at 300x200.
        assertEquals(300 to 200, size(small))
    }
}
