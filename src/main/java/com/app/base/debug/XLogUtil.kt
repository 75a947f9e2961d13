/*
 * Sends app logging through the Mars xlog native appender and packs its log folder into an archive
 * for export. initXLog must run first. It loads the native libraries, points the appender at the
 * xlog/log folder and installs Xlog behind Log, which log then feeds by Android priority.
 * compressLog flushes that folder and zips it with AES-256 encryption into a timestamped archive.
 */
package com.app.base.debug

import android.content.Context
import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.app.base.config.AppFileSystemKit
import com.app.base.utils.formatMilliseconds
import com.app.base.utils.timestampMillis
import com.blankj.utilcode.util.FileUtils
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import timber.log.Timber

fun initXLog(context: Context, debugMode: Boolean) {
    // The native libraries are loaded before any Xlog call, because those calls go through JNI
    // methods.
    System.loadLibrary("c++_shared")
    System.loadLibrary("marsxlog")
    val config = Xlog.XLogConfig()
    // asynchronous appender
    config.mode = 0
    config.logdir = getXLogPath(context)
    config.nameprefix = "shmapp"
    config.pubkey = ""
    config.compressmode = 0
    config.compresslevel = 0
    config.cachedir = ""
    config.cachedays = 10
    // 0 logs everything, 2 starts at info
    if (debugMode) {
        config.level = 0
    } else {
        config.level = 2
    }
    // Console output is off, so entries are not echoed to the console as well.
    Xlog.setConsoleLogOpen(false)
    Xlog.appenderOpen(config)
    // From here on, the Log calls in log are handled by this Xlog instance.
    Log.setLogImp(Xlog())
}

/**
 * initXLog and compressLog share this path, so the zip reads the same folder the appender writes
 * to.
 */
private fun getXLogPath(context: Context): String {

    return "${context.getExternalFilesDir("")}/xlog/log"
}

/**
 * Flushing the appender writes out buffered entries and keeps it open for later ones; compressLog
 * relies on this so the zip holds complete files.
 */
fun flushXLog() {
    Log.appenderFlush(true)
}

/**
 * Maps Android Log priorities onto xlog calls, with the same parameters as Timber's Tree.log. Only
 * ERROR uses the throwable. ASSERT is written as an error, and unknown priorities are dropped.
 */
fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    when (priority) {
        VERBOSE -> {
            Log.v(tag, message)
        }
        DEBUG -> {
            Log.d(tag, message)
        }
        INFO -> {
            Log.i(tag, message)
        }
        WARN -> {
            Log.w(tag, message)
        }
        ERROR -> {
            t?.let {
                Log.printErrStackTrace(tag, it, message)
            } ?: Log.e(tag, message)

        }
        ASSERT -> {
            Log.e(tag, message)
        }
        else -> {
        }
    }
}

/**
 * Returns the zip, or null when the folder lists no files or zipping throws. An older archive with
 * the same name is deleted and the parent directory is created first.
 */
fun compressLog(context: Context): File? {
    flushXLog()
    val xLogPath = getXLogPath(context)
    val xlogDir = File(xLogPath)
    val files = xlogDir.listFiles()
    if (!files.isNullOrEmpty()) {
        val outPutName =
                "${AppFileSystemKit.getAppSDCardExternalStorePath()}/xlog/${formatMilliseconds(
                    timestampMillis()
                )}-log.zip"
        val file = File(outPutName)
        FileUtils.delete(file)
        FileUtils.createOrExistsDir(file.parentFile)
        try {
            val zipFile = ZipFile(file, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
            val zipParameters = ZipParameters().apply {
                isEncryptFiles = true
                encryptionMethod = EncryptionMethod.AES
                aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
            }
            // The zip is written synchronously, so the archive is complete when the file is
            // returned.
            zipFile.isRunInThread = false
            zipFile.addFolder(xlogDir, zipParameters)
            Timber.d("compressLog success")
            return file
        } catch (e: Exception) {
            Timber.e(e, "compressLog failed")
        }
    }
    return null
}
