/*
 * Holds a draft post made of text content, a tag and a list of photos, and keeps it across process
 * death and between sessions. On creation the draft comes from the SavedStateHandle if either of
 * its keys is present; otherwise it comes from the edit arguments or the user's storage. Picked
 * photo URIs are read on the IO scheduler for their size and a place name, then appended in pick
 * order and published through photoListState. A forever-observer copies each successful list into
 * the SavedStateHandle, while saveToLocal and cleanSavedData write and clear the draft in user
 * storage.
 */
package cn.garbevel.shmapp.publish.common

import android.annotation.SuppressLint
import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import cn.garbevel.shmapp.publish.data.PublishDataSource
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.autodispose.subscribeIgnoreError
import com.android.sdk.cache.Storage
import com.android.sdk.cache.TypeFlag
import com.app.base.data.app.StorageManager
import com.app.base.data.models.Tag
import com.app.base.debug.Debug
import com.app.base.router.ImageInfo
import com.blankj.utilcode.util.ImageUtils
import io.reactivex.Flowable
import timber.log.Timber

class PublishDataViewModel(
    storageManager: StorageManager,
    publishArguments: PublishArguments,
    private val locationReader: PhotoLocationReader,
    private val publishDataSource: PublishDataSource,
    private val schedulerProvider: SchedulerProvider,
    private val dataSource: PublishDataSource,
    @Assisted private val savedStateHandle: SavedStateHandle
) : RxViewModel() {

    /**
     * The setter writes to the SavedStateHandle first, so every assignment, including those made
     * during init, survives process recreation.
     */
    var content: String? = null
        set(value) {
            savedStateHandle[CONTENT_KEY] = value
            field = value
        }

    /**
     * The tag is not kept in the SavedStateHandle, so initFromMemory derives it again from the
     * arguments.
     */
    var tag: Tag? = null
        private set

    /**
     * Every Resource.success call wraps this same mutable list, so observers hold the live list
     * rather than a snapshot.
     */
    private val _photoList: MutableList<PublishImage> = mutableListOf()
    private val _photoListState = MutableLiveData<Resource<List<PublishImage>>>()

    val photoList: List<PublishImage> get() = _photoList
    val photoListState get() = _photoListState as LiveData<Resource<List<PublishImage>>>

    /**
     * This one-shot hook is set only when a new activity tag replaces a non-matching cached draft.
     * The first addPhotos call then wipes the stored draft and clears the hook.
     */
    private var actionWhenAddPhotos: (() -> Unit)? = null
    private val storage: Storage = storageManager.userStorage()

    /**
     * Only successful states are mirrored, and this observer is what keeps IMAGE_LIST_KEY current
     * in the SavedStateHandle.
     */
    private val savePhotoObserver = Observer<Resource<List<PublishImage>>> {
        if (it.isSuccess)
            savedStateHandle[IMAGE_LIST_KEY] = it.get()
    }

    init {
        // If either key is present, the process was recreated. For example, if the user had only
        // typed text, CONTENT_KEY exists and the draft is restored from memory.
        if (!savedStateHandle.contains(IMAGE_LIST_KEY) && !savedStateHandle.contains(CONTENT_KEY))
            initFromLocalCache(publishArguments) else
            initFromMemory(publishArguments)

        // observeForever has no lifecycle to stop it, so onCleared removes this observer.
        photoListState.observeForever(savePhotoObserver)
    }

    /**
     * The edit post's tag wins over the activity tag.
     */
    private fun initFromMemory(publishArguments: PublishArguments) {
        val editInfo = publishArguments.editPostInfo
        tag = editInfo?.tag ?: publishArguments.activityTag
        content = savedStateHandle[CONTENT_KEY]
        val photos = savedStateHandle.get<List<PublishImage>>(IMAGE_LIST_KEY)
        // If no photo key was saved, photoListState stays without a value.
        photos?.let {
            _photoList.addAll(photos)
            _photoListState.value = Resource.success(_photoList)
        }
        Timber.d("tag = $tag, content = $content, image = $photos")
    }

    private fun initFromLocalCache(publishArguments: PublishArguments) {
        Timber.d("loadFromLocalCache() called")
        val activityTag = publishArguments.activityTag
        val editInfo = publishArguments.editPostInfo

        // The anonymous TypeFlag subclasses keep the generic type so the entities can be
        // deserialized.
        val cachedTag = storage.getEntity<Tag>(TAG_KEY, object : TypeFlag<Tag>() {}.type)
        val cachedContent = storage.getString(CONTENT_KEY)
        val cachedPhotos =
            storage.getEntity<List<PublishImage>>(IMAGE_LIST_KEY, object : TypeFlag<List<PublishImage>>() {}.type)

        Debug.ifOpenLog { Timber.d("cachedTagId = $cachedTag ,new activity tag = $activityTag, editInfo = $editInfo")}


        // Editing an existing post ignores the cache. The cache is reused when there is no
        // activity tag, when the ids match, or when the cache is empty. Otherwise, for example
        // with cached tag id 5 and activity tag id 7, tag becomes 7 and the stored draft stays
        // until photos are added.
        if (editInfo != null) {
            content = editInfo.text
            tag = editInfo.tag
            addOnlineImage(editInfo.photos)
        } else if (activityTag == null || (cachedTag != null && cachedTag.id == activityTag.id) ||
            (cachedTag == null && cachedContent.isNullOrEmpty() && cachedPhotos.isNullOrEmpty())) {
            content = cachedContent
            if (cachedPhotos != null)
                _photoList.addAll(cachedPhotos)
            _photoListState.value = Resource.success(_photoList)
            tag = cachedTag ?: activityTag
        } else {
            tag = activityTag
            actionWhenAddPhotos = {
                cleanSavedData()
                actionWhenAddPhotos = null
            }
        }
    }

    fun addPhotos(result: List<Uri>) {
        // This runs before the photos are read, so a stale draft is cleared before new photos
        // build up.
        actionWhenAddPhotos?.invoke()
        readPhotoLocation(result)
    }

    /**
     * Replaces the whole list rather than merging into it.
     */
    fun updatePhotosLocation(list: List<PublishImage>) {
        _photoList.clear()
        _photoList.addAll(list)
        _photoListState.postValue(Resource.success(_photoList))
    }

    fun removePhotos(photos: List<Uri>) {
        // Returns without posting a new state when there is nothing to remove.
        if (_photoList.isEmpty()) return
        // Matches by uri, so every entry with a listed uri is removed, duplicates included.
        _photoList.removeAll { item -> photos.any { it == item.uri } }
        _photoListState.postValue(Resource.success(_photoList))
    }

    fun saveToLocal() {
        // A null content is passed to storage as is.
        storage.putString(CONTENT_KEY, content)
        storage.putEntity(TAG_KEY, tag)
        storage.putEntity(IMAGE_LIST_KEY, _photoList)
    }

    fun cleanSavedData() {
        storage.remove(CONTENT_KEY)
        storage.remove(IMAGE_LIST_KEY)
        storage.remove(TAG_KEY)

    }

    /**
     * The tag alone does not count as saved data.
     */
    fun hasSavedData(): Boolean = _photoList.isNotEmpty() || !content.isNullOrEmpty()

    private fun addOnlineImage(photos: List<ImageInfo>) {
        _photoList.addAll(photos.map { it.toPublishImage() })
        _photoListState.postValue(Resource.success(_photoList))
    }

    @SuppressLint("CheckResult")
    private fun readPhotoLocation(result: List<Uri>) {
        // Each uri is paired with its index. flatMap may emit out of order, so the pairs are
        // sorted back into the order the user picked. A photo that can't be read is left out, so
        // one failure doesn't drop the others.
        Flowable.fromIterable(result.mapIndexed { index, uri ->
            Pair(
                index,
                uri
            )
        })
            .subscribeOn(schedulerProvider.io())
            .flatMap({ Flowable.defer { tryGetLocation(it) }.onErrorResumeNext(Flowable.empty()) }, true)
            .toList()
            .map { it.sortedBy { it.first }.map { it.second } }
            .observeOn(schedulerProvider.ui())
            .autoDispose()
            .subscribeIgnoreError {
                // New photos are appended after any entries already in the list.
                _photoList.addAll(it)
                _photoListState.postValue(Resource.success(_photoList))
            }
    }

    /**
     * The index travels with the result so readPhotoLocation can restore the pick order.
     */
    private fun tryGetLocation(pair: Pair<Int, Uri>): Flowable<Pair<Int, PublishImage>> {
        val sizes = readPhotoSize(pair)

        val altImage = _photoList.firstOrNull { it.uri == pair.second } // 找到已经加入列表的图片已减少请求次数

        // The size is still read from the file; only the location is reused.
        if (altImage != null) {
            return Flowable.just(
                Pair(
                    pair.first, PublishImage(
                        pair.second, altImage.location,
                        width = sizes[0], height = sizes[1]
                    )
                )
            )
        }

        // With no coordinates, the photo gets an empty location and no geocode request is made.
        val readLocation = locationReader.readLocation(pair.second)
            ?: return Flowable.just(
                Pair(
                    pair.first,
                    PublishImage(pair.second, "", width = sizes[0], height = sizes[1])
                )
            )

        return loadLocationFromServer(readLocation, pair, sizes)
    }

    private fun loadLocationFromServer(
        readLocation: LocationLatLng,
        pair: Pair<Int, Uri>,
        sizeArray: IntArray
    ): Flowable<Pair<Int, PublishImage>> {
        // On success, the resolved location is stored for this uri through dataSource. Any geocode
        // error yields an empty location, so the photo is kept.
        return publishDataSource.geocode(readLocation)
            .map {
                dataSource.savePhotoLocation(pair.second, it)
                Pair(
                    pair.first,
                    PublishImage(pair.second, it.name, it.detail, width = sizeArray[0], height = sizeArray[1])
                )
            }
            .onErrorReturnItem(Pair(pair.first, PublishImage(pair.second, "", width = sizeArray[0], height = sizeArray[1])))
    }

    /**
     * Returns [width, height]. toFile throws for non-file URIs, and the error drops that photo in
     * readPhotoLocation.
     */
    private fun readPhotoSize(pair: Pair<Int, Uri>): IntArray {
        val file = pair.second.toFile()
        val size = ImageUtils.getSize(file)
        val exifInterface = ExifInterface(file)
        val rotationDegrees = exifInterface.rotationDegrees
        // Sideways orientations swap the sides. For example, 4000x3000 stored with 90 degrees
        // rotation gives 3000x4000.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            val width = size[0]
            size[0] = size[1]
            size[1] = width
        }
        return size
    }

    override fun onCleared() {
        super.onCleared()
        photoListState.removeObserver(savePhotoObserver)
    }
}

/**
 * The same keys are used both in user storage and in the SavedStateHandle.
 */
private const val CONTENT_KEY = "content_key"
private const val IMAGE_LIST_KEY = "image_location_list_key"
private const val TAG_KEY = "a_tag_key"

/**
 * Copies every field by name so the edit post's photos keep their id and description.
 */
fun ImageInfo.toPublishImage(): PublishImage {
    return PublishImage(uri, location, description = description, id = id, width = width, height = height)
}

/**
 * Passes the first four fields by position, so they rely on ImageInfo's parameter order.
 */
fun PublishImage.toImageInfo(): ImageInfo {
    return ImageInfo(uri, location, description, id, width = width, height = height)
}
