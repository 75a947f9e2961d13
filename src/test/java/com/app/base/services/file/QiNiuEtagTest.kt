package com.app.base.services.file

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class QiNiuEtagTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun fileOf(bytes: ByteArray): File = folder.newFile().apply { writeBytes(bytes) }

    /**
     * The pattern repeats every 251 bytes, which does not divide 4 MiB, so a later block does not
     * repeat the first.
     */
    private fun pattern(size: Int) = ByteArray(size) { ((it * 31 + 7) % 251).toByte() }

    @Test
    fun `etag of one block and of several blocks`() {
        // Qiniu's documented etag of an empty file.
        assertEquals("Fto5o-5ea0sNMlW_75VgGJCv2AcJ", QiNiuEtag.file(fileOf(ByteArray(0))))
        assertEquals("Frs7vCeNNaliuJ9hZcYoluG0Le2R", QiNiuEtag.file(fileOf("hello qiniu".toByteArray())))
        // Exactly one 4 MiB block is still the one-block form; one byte more is the 0x96 form.
        assertEquals("FuzrG4jlHVyozcJGXVljVd4cQ3Op", QiNiuEtag.file(fileOf(pattern(4 * 1024 * 1024))))
        // 4 MiB plus 1000 bytes makes two blocks.
        assertEquals("loqlqSS7tuBNIaH6DL8I8Jvcvz4O", QiNiuEtag.file(fileOf(pattern(4 * 1024 * 1024 + 1000))))
    }
}
