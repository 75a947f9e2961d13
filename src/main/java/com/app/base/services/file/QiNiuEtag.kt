package com.app.base.services.file

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

/**
 * Qiniu's etag of a file (the "qetag" the upload check sends): the file is cut into 4 MiB blocks.
 * One block or less: 0x16 followed by the SHA-1 of the data. More blocks: 0x96 followed by the
 * SHA-1 of the concatenated SHA-1s of the blocks. The 21 bytes are written in URL-safe Base64.
 */
object QiNiuEtag {

    private const val BLOCK_SIZE = 4 * 1024 * 1024

    @JvmStatic
    fun file(file: File): String = FileInputStream(file).use { stream(it) }

    @JvmStatic
    fun stream(input: InputStream): String {
        val blockHashes = mutableListOf<ByteArray>()
        val buffer = ByteArray(64 * 1024)
        var digest = MessageDigest.getInstance("SHA-1")
        var inBlock = 0
        while (true) {
            // A read never passes a block boundary, so every block hash covers exactly BLOCK_SIZE
            // bytes.
            val read = input.read(buffer, 0, minOf(buffer.size, BLOCK_SIZE - inBlock))
            if (read < 0) break
            digest.update(buffer, 0, read)
            inBlock += read
            if (inBlock == BLOCK_SIZE) {
                blockHashes.add(digest.digest())
                digest = MessageDigest.getInstance("SHA-1")
                inBlock = 0
            }
        }
        // Empty input still gets one hash: 0x16 plus the SHA-1 of nothing. A file of exactly 4 MiB
        // also gives a single hash.
        if (inBlock > 0 || blockHashes.isEmpty()) {
            blockHashes.add(digest.digest())
        }
        val result = if (blockHashes.size == 1) {
            byteArrayOf(0x16) + blockHashes[0]
        } else {
            val all = MessageDigest.getInstance("SHA-1")
            blockHashes.forEach { all.update(it) }
            // 0x96 is above 127, so it needs toByte. Example: 10 MiB gives blocks of 4, 4 and 2
            // MiB, which is three hashes.
            byteArrayOf(0x96.toByte()) + all.digest()
        }
        return Base64.encodeToString(result, Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
