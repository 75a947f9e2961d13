/*
 * Turns a list of images into one whose local entries point at compressed files, keeping the order
 * of the list. Network URLs pass through unchanged. Each local image is compressed at most once
 * while its compressed file exists, because the result is cached in stable storage under the
 * image's original path.
 */
package cn.garbevel.shmapp.main.presentation.feed

import android.webkit.URLUtil
import androidx.core.net.toFile
import com.android.base.concurrent.DispatcherProvider
import com.android.sdk.cache.getEntity
import com.app.base.data.app.StorageManager
import com.app.base.data.models.Image
import com.app.base.services.ServiceManager
import com.app.base.services.compression.CompressionSpec
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class FeedImageCompression @Inject constructor(
    private val serviceManager: ServiceManager,
    storageManager: StorageManager,
    private val dispatcherProvider: DispatcherProvider
) {
    private val storage = storageManager.stableStorage()

    /**
     * Images are handled one after another. Each one either reuses a cached entity or is
     * compressed on the IO dispatcher. The spec and service are shared by the whole batch.
     */
    suspend fun compress(imgList: List<Image>): List<Image> {
        val spec = CompressionSpec(MAX_IMAGE_LONG_SIDE_LENGTH, MAX_IMAGE_FILE_SIZE)
        val service = serviceManager.newImageCompressionService()
        return imgList.map {
            if (URLUtil.isNetworkUrl(it.image)) {
                it
            } else {
                val entity: Image? = storage.getEntity(it.image)

                // The cached entity is trusted only while its file still exists on disk. If that
                // file is gone, the image is compressed again.
                if (entity != null && FileUtils.isFileExists(entity.image)) {
                    val newImg = it.copy(image = entity.image, width = entity.width, height = entity.height)
                    newImg
                } else {
                    // `map` is inline, so this suspend call runs inside the lambda. It moves
                    // compression and size reading off the caller's dispatcher.
                    withContext(dispatcherProvider.io()) {
                        val file = service.compressImage(spec, it.uri).toFile()
                        val size = ImageUtils.getSize(file)
                        val last = it.copy(image = file.toString(), width = size[0], height = size[1])
                        Timber.d("compressed $last")
                        // The result is stored under the original path rather than the compressed
                        // one, so the next call with the same image takes the cache branch.
                        storage.putEntity(it.image, last)
                        last
                    }
                }
            }
        }
    }
}

private const val MAX_IMAGE_LONG_SIDE_LENGTH = 1920
/**
 * 400 * 1024 = 409600 bytes.
 */
private const val MAX_IMAGE_FILE_SIZE = 400 * 1024L
