/*
 * Checks SpStorage over Robolectric's SharedPreferences. Values written through one SpStorage are
 * read through a second one opened on the same name, so they must reach the backing file and not
 * just one instance. Generic entities come back through getEntity and through flowableOptional
 * given a TypeFlag type. Removed keys and entities put as null read back as null, the given
 * default or an empty Optional.
 */
package com.android.sdk.cache

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.app.base.upgrade.UpgradeResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpStorageTest {

    private fun open(): Storage = SpStorage(RuntimeEnvironment.getApplication(), "user_1")

    @Test
    fun `values and generic entities survive a new storage on the same file`() {
        val list = listOf(UpgradeResponse(durls = listOf("u"), ver = "2.0"), UpgradeResponse(ver = "1.0"))
        open().apply {
            putString("s", "text")
            putBoolean("b", true)
            putInt("i", 7)
            // 1L shl 40 is 1099511627776, past the Int range, so a value cut to an Int would fail
            // here.
            putLong("l", 1L shl 40)
            putEntity("list", list)
        }

        val storage = open()
        assertEquals("text", storage.getString("s"))
        assertEquals(true, storage.getBoolean("b", false))
        assertEquals(7, storage.getInt("i", 0))
        assertEquals(1L shl 40, storage.getLong("l", 0))
        val read: List<UpgradeResponse>? = storage.getEntity("list")
        assertEquals(list, read)
        // The anonymous TypeFlag subclass keeps the full List<UpgradeResponse> type, which a plain
        // Class cannot express.
        assertEquals(list, storage.flowableOptional<List<UpgradeResponse>>("list", object : TypeFlag<List<UpgradeResponse>>() {}.type).blockingFirst().get())
    }

    @Test
    fun `absent, removed and nulled keys read as defaults and empty`() {
        val storage = open()
        storage.putString("s", "text")
        storage.putEntity("e", UpgradeResponse(ver = "1"))
        storage.remove("s")
        // Putting null clears the entity, so it reads as absent below.
        storage.putEntity("e", null)

        assertNull(storage.getString("s"))
        // A removed key gives back the default passed in.
        assertEquals("def", storage.getString("s", "def"))
        assertNull(storage.getEntity<UpgradeResponse>("e"))
        assertFalse(storage.flowableOptional<UpgradeResponse>("e", UpgradeResponse::class.java).blockingFirst().isPresent)
    }

}
