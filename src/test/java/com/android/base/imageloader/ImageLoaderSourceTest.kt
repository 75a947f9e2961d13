/*
 * Checks how Source.create maps inputs to the model the image loader receives. A network URL
 * string stays a String. A plain path, or a file-scheme string or Uri, becomes a File. A content
 * Uri stays a Uri, and a resource id stays an Int. Null, blank and zero inputs give an empty
 * source with a null model. It also checks that displaying an empty source puts the loading
 * placeholder into the ImageView.
 */
package com.android.base.imageloader

import android.app.Application
import android.net.Uri
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageLoaderSourceTest {

    @Test
    fun `each source becomes the model its kind needs`() {
        assertEquals("https://img.example/a.jpg", Source.create("https://img.example/a.jpg").model())
        assertEquals(File("/sdcard/DCIM/a.jpg"), Source.create("/sdcard/DCIM/a.jpg").model())
        // The file scheme is dropped, giving the same File as the plain path.
        assertEquals(File("/sdcard/DCIM/a.jpg"), Source.create("file:///sdcard/DCIM/a.jpg").model())
        assertEquals(Uri.parse("content://media/external/images/1"), Source.create("content://media/external/images/1").model())
        assertEquals(File("/data/x/b.png"), Source.create(Uri.parse("file:///data/x/b.png")).model())
        assertEquals("https://img.example/b.png", Source.create(Uri.parse("https://img.example/b.png")).model())
        assertEquals(android.R.drawable.ic_delete, Source.create(android.R.drawable.ic_delete).model())
        // A null String, a blank string, resource id 0 and a null Uri all count as empty.
        listOf(Source.create(null as String?), Source.create("  "), Source.create(0), Source.create(null as Uri?)).forEach {
            assertTrue(it.isEmpty)
            assertNull(it.model())
        }
    }

    @Test
    fun `an empty source shows the loading placeholder`() {
        val imageView = ImageView(RuntimeEnvironment.getApplication())
        ImageLoaderFactory.getImageLoader().display(
            imageView, Source.create(""), DisplayConfig.create().setLoadingPlaceholder(android.R.drawable.ic_delete)
        )
        // A drawable is already set when display returns, so the placeholder goes in on the
        // calling thread.
        assertNotNull(imageView.drawable)
    }
}
