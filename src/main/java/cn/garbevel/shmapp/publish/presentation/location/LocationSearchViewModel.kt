/*
 * Runs nearby and keyword place searches through AMapLocationUtil and publishes each one to a
 * single LiveData, first as loading, then as success or error. Both search methods share
 * currentSearchJob, so starting either search cancels the one still running, and only the newest
 * search posts its outcome.
 */
package cn.garbevel.shmapp.publish.presentation.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.garbevel.shmapp.publish.common.AMapLocationUtil
import cn.garbevel.shmapp.publish.common.LocationLatLng

import com.android.base.app.mvvm.RxViewModel
import com.android.base.data.Resource
import com.android.base.data.postError
import com.android.base.data.postLoading

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class LocationSearchViewModel(
        private val aMapLocationUtil: AMapLocationUtil
) : RxViewModel() {

    private val _searchResult = MutableLiveData<Resource<SearchResult>>()
    /**
     * A read-only view of the mutable LiveData, so observers can watch the results but cannot post
     * to them.
     */
    val searchResult get() = _searchResult as LiveData<Resource<SearchResult>>
    /**
     * Shared by both search methods; it holds the coroutine of the latest search.
     */
    private var currentSearchJob: Job? = null

    /**
     * 搜索附近
     * @param pageStart Int
     * @param pageSize Int
     */
    fun searchAround(pageStart: Int, pageSize: Int) {
        Timber.d("searchAround() called with: pageStart = $pageStart, pageSize = $pageSize")

        // Cancelling here keeps a slower earlier search from overwriting the result of this newer
        // one.
        if (currentSearchJob?.isActive == true) {
            currentSearchJob?.cancel()
        }
        // Posted before the coroutine starts, so observers leave the previous result at once.
        _searchResult.postLoading()
        currentSearchJob = viewModelScope.launch {
            try {
                // 获取当前位置
                val latLng: LocationLatLng = aMapLocationUtil.getCurrentLocation()
                val data = aMapLocationUtil.searchAround(
                        latLng,
                        pageStart,
                        pageSize
                )
                _searchResult.postValue(Resource.success(SearchResult(data.map { it.name }, TYPE_AROUND)))
            } catch (e: CancellationException) {
                // Cancelled by a newer search, which posts the state from now on.
                throw e
            } catch (e: Throwable) {
                // A failure while locating or searching is shown as an empty nearby list, not as
                // an error state.
                _searchResult.postValue(Resource.success(SearchResult(listOf(), TYPE_AROUND)))
            }
        }
    }

    fun searchKeyword(keyword: String) {
        Timber.d("searchKeyword $keyword")
        if (currentSearchJob?.isActive == true) {
            currentSearchJob?.cancel()
        }
        _searchResult.postLoading()
        currentSearchJob = viewModelScope.launch {
            try {
                val data = aMapLocationUtil.searchKeyword(keyword)
                _searchResult.postValue(Resource.success(SearchResult(data.map { it.name }, TYPE_KEYWORD)))
            } catch (e: CancellationException) {
                // Rethrowing here matters because the broader catch below would otherwise report a
                // cancelled search as an error.
                throw e
            } catch (e: Exception) {
                _searchResult.postError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Frees the location helper when this ViewModel is cleared.
        aMapLocationUtil.destroy()
    }
}

/**
 * Tags stored in SearchResult.type that tell observers which search produced the names.
 */
const val TYPE_AROUND = 1
const val TYPE_KEYWORD = 2
