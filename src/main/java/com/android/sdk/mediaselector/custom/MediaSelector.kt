/*
 * Picks media through a chooser over ACTION_GET_CONTENT and reports the Uris to a ResultListener.
 * takeMedia returns a builder that collects the count limit and the copy flag. start registers a
 * one-off launcher under a fresh key and launches it. The launcher's callback unregisters it and
 * passes the result on to onResult, which makes exactly one listener call: cancel, fail or
 * success, optionally after copying each Uri into the app's files directory.
 */
package com.android.sdk.mediaselector.custom

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.sdk.mediaselector.common.ResultListener
import timber.log.Timber
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

fun newMediaSelector(activity: FragmentActivity, resultListener: ResultListener): MediaSelector =
    MediaSelector({ activity }, { activity.activityResultRegistry }, resultListener)

/**
 * The providers are lambdas, so the context and the registry are looked up only when start or a
 * copy runs; requireContext and requireActivity throw if the fragment is detached by then.
 */
fun newMediaSelector(fragment: Fragment, resultListener: ResultListener): MediaSelector =
    MediaSelector({ fragment.requireContext() }, { fragment.requireActivity().activityResultRegistry }, resultListener)

/**
 * Picks images with the system's document/gallery picker and hands their Uris to the [ResultListener]:
 * `selector.takeMedia().needMulti(9).copyToInternal().start()`.
 */
class MediaSelector internal constructor(
    private val contextProvider: () -> Context,
    private val registryProvider: () -> ActivityResultRegistry,
    private val resultListener: ResultListener
) {

    fun takeMedia(): MediaOptions = MediaOptions()

    inner class MediaOptions internal constructor() {

        private var maxCount = 1
        private var copyToInternal = false
        private var mimeType = "image/*"

        /** Lets the user pick up to [maxCount] items (more picked ones are dropped). */
        fun needMulti(maxCount: Int): MediaOptions {
            // Values under 1 become 1, so needMulti(0) acts as a single pick; EXTRA_ALLOW_MULTIPLE
            // is true only above 1.
            this.maxCount = maxCount.coerceAtLeast(1)
            return this
        }

        /** Copies the picked media into the app's own storage and hands back file Uris of the copies. */
        fun copyToInternal(): MediaOptions {
            copyToInternal = true
            return this
        }

        fun start() {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
            val chooser = Intent.createChooser(intent, null)
            // Declared before registration as a nullable var so the callback can reach its own
            // launcher and unregister it once the result arrives.
            var launcher: ActivityResultLauncher<Intent>? = null
            // The process-wide counter gives every registration its own key, so concurrent starts
            // get separate callbacks.
            launcher = registryProvider().register(
                "media_selector#" + nextKey.getAndIncrement(),
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                onResult(result, maxCount, copyToInternal)
            }
            try {
                launcher.launch(chooser)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "no picker for $mimeType")
                // Released here because the result callback that would unregister it will not run.
                launcher.unregister()
                resultListener.onTakeFail()
            }
        }
    }

    private fun onResult(result: ActivityResult, maxCount: Int, copyToInternal: Boolean) {
        if (result.resultCode != Activity.RESULT_OK) {
            resultListener.onCancel()
            return
        }
        // Extra items are dropped: 12 picked with needMulti(9) keeps the first 9.
        val picked = pickedUris(result.data).take(maxCount)
        if (picked.isEmpty()) {
            resultListener.onTakeFail()
            return
        }
        val uris = if (copyToInternal) {
            try {
                // A single failed copy turns the whole pick into onTakeFail.
                picked.map { copyToInternal(contextProvider(), it) }
            } catch (e: Exception) {
                Timber.e(e, "copying the picked media failed")
                resultListener.onTakeFail()
                return
            }
        } else {
            picked
        }
        resultListener.onTakeSuccess(uris)
    }

    private fun pickedUris(data: Intent?): List<Uri> {
        if (data == null) return emptyList()
        val clipData: ClipData? = data.clipData
        // A multi-select result carries its items in clipData; a single pick may set only data, so
        // that is the fallback.
        if (clipData != null && clipData.itemCount > 0) {
            return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
        }
        return listOfNotNull(data.data)
    }

    private fun copyToInternal(context: Context, uri: Uri): Uri {
        val dir = File(context.filesDir, "media_selector").apply { mkdirs() }
        // Reduces the segment to a file-name-safe form, e.g. "IMG 01.jpg" becomes "IMG_01.jpg";
        // the time-and-counter prefix keeps apart copies whose sources share a name.
        val name = (uri.lastPathSegment ?: "media").substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")
        val target = File(dir, "${System.currentTimeMillis()}_${copyCounter.getAndIncrement()}_$name")
        val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("cannot read $uri")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return Uri.fromFile(target)
    }

    private companion object {
        val nextKey = AtomicInteger()
        val copyCounter = AtomicInteger()
    }
}
