/*
 * Replacement of com.leon:channel-helper (VasDolly's channel reader, a library no registry here serves): reads the
 * distribution channel written into the installed package, here as the text of the APK entry META-INF/channel (or
 * the suffix of an entry META-INF/channel_<name>). Returns null when the package has none, so the caller's default
 * applies.
 */
package com.leon.channel.helper

import android.content.Context
import java.io.File
import java.util.zip.ZipFile

object ChannelReaderUtil {

    @JvmStatic
    fun getChannel(context: Context): String? {
        val apk = context.applicationInfo?.sourceDir?.let(::File) ?: return null
        if (!apk.isFile) return null
        return try {
            ZipFile(apk).use { zip ->
                zip.getEntry("META-INF/channel")?.let { entry ->
                    zip.getInputStream(entry).bufferedReader().use { it.readText() }.trim().ifEmpty { null }
                } ?: zip.entries().asSequence()
                    .map { it.name }
                    .firstOrNull { it.startsWith("META-INF/channel_") }
                    ?.removePrefix("META-INF/channel_")
                    ?.ifEmpty { null }
            }
        } catch (e: Exception) {
            null
        }
    }
}
