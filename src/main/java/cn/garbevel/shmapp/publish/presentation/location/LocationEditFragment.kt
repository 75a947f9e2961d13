/*
 * Lets the user attach a location to each photo being published, working on copies of the shared
 * photo list until the completion menu item writes them back. The list comes from an
 * activity-scoped view model and is shown by the adapter. Add and change clicks remember the
 * target photo and open a location search once fine-location permission is granted, and the search
 * result is written into that photo. Completing pushes the edited list to the view model, then
 * navigates to the publish page.
 */
package cn.garbevel.shmapp.publish.presentation.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.publish.PublishNavigator
import cn.garbevel.shmapp.publish.R
import cn.garbevel.shmapp.publish.common.PublishDataViewModel

import com.android.base.interfaces.OnItemClickListener
import com.android.base.permission.AutoPermissionRequester
import com.android.base.permission.OnAllPermissionGrantedListener
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.common.ifNonNull
import cn.garbevel.shmapp.publish.common.PublishImage
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.recyclerview.ColorDividerDecoration

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class LocationEditFragment : Hilt_LocationEditFragment() {
    @Inject
    lateinit var publishNavigator: PublishNavigator
    /**
     * Scoped to the hosting activity so this screen and the publish page share one photo list.
     */
    private val publishDataViewModel: PublishDataViewModel by viewModels(ownerProducer = { requireActivity() })
    override fun provideLayout(): Int {
        return R.layout.publish_fragment_photo_location
    }

    internal val locationEditAdapter: LocationEditAdapter by lazy { LocationEditAdapter(this) }

    /**
     * The list and its click listeners are set up before data is observed, because the adapter
     * reads its listeners when rows bind.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setupTitle()
        setUpList()
        showData()
    }

    private fun showData() {
        publishDataViewModel.photoListState.observe(this) {
            // Any state that is neither loading nor success falls through without action.
            when {
                it.isLoading -> {
                    showLoadingDialog()
                }

                it.isSuccess -> {
                    dismissLoadingDialog()
                    // Copies keep edits out of the view model's data, so leaving this screen
                    // without completing leaves the original locations unchanged.
                    locationEditAdapter.replaceAll(it.data().map { image -> image.copy() })
                }
            }
        }
    }

    private fun setupTitle() {
        requireView().findViewById<AppTitleLayout>(R.id.publishAtl)
            .apply {
                val item = menu.add(R.string.complete)

                // The write-back runs first so the publish page opens with the updated locations.
                item.alwaysShow().onMenuItemClick {
                    applyToKeeper()
                    publishNavigator.showPublishPage()
                }
            }
    }

    private fun setUpList() {
        requireView().findViewById<RecyclerView>(R.id.publishRvPhotoLocation)
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                val dividerDecoration = ColorDividerDecoration(requireContext()).apply {
                    setDraw(bottom = true)
                }
                addItemDecoration(dividerDecoration)
            }

        requireView().findViewById<RecyclerView>(R.id.publishRvPhotoLocation)
            .apply {
                adapter = locationEditAdapter
            }
        // One listener serves both add and change: either way the tapped photo is remembered and
        // the search opens.
        val itemOnItemClickListener = object : OnItemClickListener<PublishImage>() {
            override fun onClick(view: View, item: PublishImage) {
                editingLocation = item
                showLocationSearchDialog()
            }
        }
        locationEditAdapter.onAddLocationListener = itemOnItemClickListener
        locationEditAdapter.onChangeLocationListener = itemOnItemClickListener
        // Opens the gallery with only the tapped photo, at index 0, animating from the tapped
        // view.
        locationEditAdapter.onImageClickListener = object : OnItemClickListener<Uri>() {
            override fun onClick(view: View, item: Uri) {
                GalleryActivity.newBuilder()
                    .setPhotos(listOf(item))
                    .setPosition(0)
                    .setTransitionView(view)
                    .start(requireActivity())
            }
        }
    }

    /**
     * Set before each search opens and read when the result arrives; it is not cleared afterwards.
     */
    internal var editingLocation: PublishImage? = null

    private fun showLocationSearchDialog() {

        AutoPermissionRequester.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .onGranted(object : OnAllPermissionGrantedListener {
                override fun onAllPermissionGranted() {
                    LocationSearchFragment.show(
                        childFragmentManager,
                        locationEditAdapter.list.map { it.location }.filter { it.isNotEmpty() }
                            .distinct()
                    )
                }
            }).request()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LocationSearchFragment.handleResult(requestCode, resultCode, data) {
            // Inside ifNonNull, this is the remembered photo and it is the value handleResult
            // delivers; notifyElementChanged rebinds that row so it switches to the with-location
            // layout.
            editingLocation.ifNonNull {
                this.location = it
                locationEditAdapter.notifyElementChanged(this)
            }
        }
    }

    private fun applyToKeeper() {
        // Sends the adapter's edited copies, including cleared locations, back to the shared view
        // model.
        publishDataViewModel.updatePhotosLocation(locationEditAdapter.list)
    }
}
