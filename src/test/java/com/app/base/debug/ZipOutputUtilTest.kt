/*
 * Zips two text files, one with non-ASCII content, once with encryption and once without. Each
 * archive is extracted with zip4j using the same password, and the files are compared by name.
 * isEncrypted, read without a password, shows whether the encrypted flag took effect.
 */
package com.app.base.debug

import java.io.File
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ZipOutputUtilTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `each file is written as its own entry, readable with the password when encrypted`() {
        val files = listOf(File(folder.root, "a.txt").apply { writeText("第一行") }, File(folder.root, "b.txt").apply { writeText("second") })
        for (encrypted in listOf(true, false)) {
            val zip = File(folder.root, "out-$encrypted.zip")
            ZipOutputUtil.zipFile(zip, files, "pw".toCharArray(), encrypted)
            val out = folder.newFolder()
            // Reading each file back by its bare name shows that every input became its own entry
            // at the archive root.
            ZipFile(zip, "pw".toCharArray()).extractAll(out.path)
            assertEquals(listOf("第一行", "second"), files.map { File(out, it.name).readText() })
            assertEquals(encrypted, ZipFile(zip).isEncrypted)
        }
    }
}
