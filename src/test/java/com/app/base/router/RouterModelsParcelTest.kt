/*
 * Writes router models into a Parcel and reads them back through their CREATOR, expecting a value
 * equal to the original, so the check relies on the models' equals. It covers the optional tag
 * both present and absent, and empty photo lists. It also checks that the app's string resources
 * load under Robolectric.
 */
package com.app.base.router

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.app.base.data.models.Tag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RouterModelsParcelTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Rewinds to the start before reading; reading from the write position would find no
            // data.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycled in finally, so the parcel goes back even when reading throws.
            parcel.recycle()
        }
    }

    private val photo = ImageInfo(Uri.parse("file:///a.jpg"), "Shanghai", "desc", "id1", 640, 480)
    private val tag = Tag("t1", "g1", "o1", 2, 1, "name", "re")

    @Test
    fun `publishing and edit infos keep photos and optional tag`() {
        // The second photo is a copy with another id, so a round trip that dropped or repeated
        // list items would show up.
        val withTag = PublishingPostInfo("g1", 3, "hello", listOf(photo, photo.copy(id = "id2")), tag)
        assertEquals(withTag, roundTrip(withTag, PublishingPostInfo.CREATOR))
        // The tag argument is left out here, together with an empty text and no photos.
        val noTag = PublishingPostInfo("g1", 0, "", emptyList())
        assertEquals(noTag, roundTrip(noTag, PublishingPostInfo.CREATOR))
        val edit = EditPostInfo("text", listOf(photo), tag)
        assertEquals(edit, roundTrip(edit, EditPostInfo.CREATOR))
        assertEquals(EditPostInfo("t", emptyList()), roundTrip(EditPostInfo("t", emptyList()), EditPostInfo.CREATOR))
    }

    @Test
    fun `activity info keeps its uris and the app resources load`() {
        val info = ActivityInfo("text", "loc", listOf(Uri.parse("content://x/1"), Uri.parse("content://x/2")))
        assertEquals(info, roundTrip(info, ActivityInfo.CREATOR))
        val app = RuntimeEnvironment.getApplication()
        assertEquals("shmapp", app.getString(cn.garbevel.shmapp.R.string.app_name))
    }
}
