/*
 * Shows a dialog that slides in from the bottom, where the user searches for a location by keyword
 * or, with an empty field, browses nearby places page by page. Typed text is debounced and routed
 * through reload to the view model, whose searchResult is observed from onCreate and fed into the
 * adapter and the list state helpers. Picking a row hides the keyboard, hands the name to the
 * parent fragment through onActivityResult, and dismisses the dialog; the parent reads it back
 * with handleResult. Loaded locations passed to show travel through the arguments bundle to the
 * adapter for pinning.
 */
package cn.garbevel.shmapp.publish.presentation.location

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.publish.R
import cn.garbevel.shmapp.publish.common.AMAP_PAGE_START
import cn.garbevel.shmapp.publish.common.AMAP_PAGING_SIZE
import com.android.base.app.ui.UIKit
import com.android.base.concurrent.SchedulerProvider
import com.android.base.interfaces.OnItemClickListener
import com.android.base.rx.subscribeIgnoreError
import com.android.base.utils.android.views.textValue
import com.android.base.utils.common.toArrayList
import com.app.base.widget.recyclerview.ColorDividerDecoration
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.ztiany.widget.text.ClearableEditText

@AndroidEntryPoint
internal class LocationSearchFragment : Hilt_LocationSearchFragment() {

    private val viewModel: LocationSearchViewModel by viewModels()

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private val locationSearchAdapter: LocationSearchAdapter by lazy {
        LocationSearchAdapter(requireContext())
    }

    override fun provideLayout(): Int {
        return R.layout.publish_fragment_search_location
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialogCommon)
        // Subscribing before any view exists works because observe uses the fragment itself as
        // lifecycle owner, so results are delivered only while it is at least started.
        subscribeViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                val layoutParams = attributes
                // Only the window animation changes; the attributes are read and written back
                // unchanged.
                setWindowAnimations(R.style.StyleAnimBottomIn)
                attributes = layoutParams
            }
        }
    }

    override fun onViewPrepared(contentView: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(contentView, savedInstanceState)
        setUpHeader()
        setUpList()
        handleKeyboard()
    }

    private fun setUpHeader() {
        val locationEditText = requireView().findViewById<ClearableEditText>(R.id.publishEtSearchLocation)
        // Each edit waits for 300 ms of quiet before reload runs on the UI scheduler, so typing a
        // word issues one search rather than one per key.
        locationEditText.afterTextChangeEvents()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.ui())
                .subscribeIgnoreError {
                    reload(it.editable.toString())
                }
        //取消按钮
        requireView().findViewById<TextView>(R.id.publishTvCancel)
                .setOnClickListener {
                    dismissSelf()
                }
    }

    private fun setUpList() {
        // Must run before any result reaches the adapter, since the pinning in addItems and
        // replaceAll reads this list; missing arguments give null, which turns pinning off.
        locationSearchAdapter.setLoadedLocation(arguments?.getStringArrayList(LOADED_LOCATION_KEY))
        setDataManager(locationSearchAdapter)
        requireView().findViewById<RecyclerView>(R.id.publishRvLocations).apply {
            layoutManager = LinearLayoutManager(requireContext())
            val divider = ColorDividerDecoration(requireContext()).apply {
                setDraw(bottom = true)
            }
            requireView().findViewById<RecyclerView>(R.id.publishRvLocations).addItemDecoration(divider)
            locationSearchAdapter.onItemSelected = object : OnItemClickListener<String>() {
                override fun onClick(v: View, item: String) {
                    KeyboardUtils.hideSoftInput(requireView().findViewById<ClearableEditText>(R.id.publishEtSearchLocation))
                    returnResult(item)
                }
            }
            adapter = setupLoadMore(locationSearchAdapter)
        }
        // Paging uses the AMAP start and size constants, which reload and onStartLoad read back
        // through pager.
        pager.changePageSetting(AMAP_PAGE_START, AMAP_PAGING_SIZE)
    }

    private fun handleKeyboard() {
        // Hides the soft keyboard whenever this layout reports a scroll, so the keyboard does not
        // cover the list while browsing.
        requireView().findViewById<TouchEventHandleLayout>(R.id.publishFlTouchStub).apply {
            onScrollEvent = {
                KeyboardUtils.hideSoftInput(requireView().findViewById<ClearableEditText>(R.id.publishEtSearchLocation))
            }
        }
    }

    //关闭自身
    private fun dismissSelf() {
        KeyboardUtils.hideSoftInput(requireView().findViewById<ClearableEditText>(R.id.publishEtSearchLocation))
        // The 300 ms delay lets the keyboard close before the dialog goes; the coroutine belongs
        // to lifecycleScope, so it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            delay(300)
            dismiss()
        }
    }

    private fun returnResult(location: String) {
        val intent = Intent()
        intent.putExtra(RESULT_KEY, location)
        // With no parent fragment the result is dropped and the dialog just closes; the fixed
        // REQUEST_CODE lets handleResult recognise this call.
        if (null != getParentFragment()) {
            getParentFragment()?.onActivityResult(REQUEST_CODE, RESULT_OK, intent)
        }
        dismissSelf()
    }

    override fun onRetry(state: Int) {
        // Retrying repeats whichever search matches the current field: keyword search if there is
        // text, nearby search otherwise.
        val searchText = requireView().findViewById<ClearableEditText>(R.id.publishEtSearchLocation).textValue()
        reload(searchText)
    }

    private fun reload(searchText: String) {
        // A nearby search started here asks for pager.pageStart, so a new or retried search begins
        // at the first page.
        if (searchText.isNotEmpty()) {
            viewModel.searchKeyword(searchText)
        } else {
            viewModel.searchAround(pager.pageStart, pager.pageSize)
        }
    }

    private fun subscribeViewModel() {
        viewModel.searchResult.observe(this) {
            if (it.isLoading()) {
                UIKit.showLoadingIfEmpty(this)
            } else if (it.isError()) {
                UIKit.handleListError(this, it.error())
            } else if (it.isSuccess()) {
                val result = it.data()
                // The type is set before the result reaches the adapter so that its pinning check
                // uses the type of this result.
                locationSearchAdapter.setLocationType(result.type)
                UIKit.handleListResult(this, result.location)
            }
        }
    }

    /**
     * Load-more asks for nearby places at the current page; a keyword search comes in one page, so
     * while a keyword is entered there is nothing more to load.
     */
    override fun onStartLoad() {
        super.onStartLoad()
        if (requireView().findViewById<ClearableEditText>(R.id.publishEtSearchLocation).textValue().isNotEmpty()) {
            loadMoreCompleted(false)
        } else {
            // Nearby paging continues from pager.currentPage rather than pageStart.
            viewModel.searchAround(pager.currentPage, pager.pageSize)
        }
    }

    companion object {

        private const val LOADED_LOCATION_KEY = "LOADED_LOCATION"

        fun show(
                supportFragmentManager: FragmentManager,
                loadedLocation: List<String>
        ) {
            // The class name serves as the fragment tag, so calling show while one dialog is
            // already attached does nothing.
            if (supportFragmentManager.findFragmentByTag(LocationSearchFragment::class.java.name) != null) {
                return
            }
            LocationSearchFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(LOADED_LOCATION_KEY, loadedLocation.toArrayList())
                }
            }.show(supportFragmentManager, LocationSearchFragment::class.java.name)
        }

        private const val REQUEST_CODE = 1098
        private const val RESULT_KEY = "search_result_key"

        /**
         * Meant to be called from the parent's onActivityResult; onResult runs only when the
         * request code matches, the result is RESULT_OK and the intent carries a non-null string
         * under RESULT_KEY.
         */
        fun handleResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent?,
                onResult: (String) -> Unit) {
            if (REQUEST_CODE == requestCode) {
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        val location = data.getStringExtra(RESULT_KEY)
                        location?.let(onResult)
                    }
                }
            }
        }
    }

}
