/*
 * Lets the user build a post from selected photos and text, then hands it to the main screen
 * through the app router. Photos chosen in the media selector go to the activity-scoped view
 * model's addPhotos, and its photoListState, observed in listenData, pushes their uris back into
 * the photo list view. Text is restored from the view model when the view is prepared and written
 * back only by savePost. On back press with pending photos or text, a dialog decides between
 * saving a draft, clearing it, or staying.
 */
package cn.garbevel.shmapp.publish.presentation.edit

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import cn.garbevel.shmapp.gallery.GalleryActivity
import cn.garbevel.shmapp.publish.PublishNavigator
import cn.garbevel.shmapp.publish.R
import cn.garbevel.shmapp.publish.common.PublishDataViewModel
import cn.garbevel.shmapp.publish.common.PublishImage
import cn.garbevel.shmapp.publish.common.toImageInfo

import com.android.base.app.fragment.tools.exitFragment
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.data.Resource
import com.android.base.permission.AutoPermissionRequester
import com.android.base.permission.OnAllPermissionGrantedListener
import com.android.base.utils.android.views.KTextWatcher
import com.android.base.utils.android.views.getColorCompat
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.android.views.textValue
import com.android.sdk.mediaselector.common.ResultListener
import com.android.sdk.mediaselector.custom.MediaSelector
import com.android.sdk.mediaselector.custom.newMediaSelector
import com.app.base.AppContext
import com.app.base.data.models.Tag
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.dialog.DialogManager

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.publish_fragment_editing.*

import javax.inject.Inject

@AndroidEntryPoint
class PublishFragment : Hilt_PublishFragment() {

  /**
   * Scoped to the activity, so photos, content and tag are shared with other fragments of the same
   * activity and survive this fragment being recreated.
   */
  private val publishDataViewModel by viewModels<PublishDataViewModel>({ requireActivity() })

  @Inject
  lateinit var publishNavigator: PublishNavigator

  /**
   * Read from the arguments under TAG_KEY, as set by newPublishFragment; null when no tag was
   * passed.
   */
  private val relatingTag: Tag? by nullableFragmentArgument(TAG_KEY)

  private lateinit var mediaSelector: MediaSelector

  /**
   * Defaults to 1 and is replaced by the view model tag's skipType in onViewPrepared; it becomes
   * the postType of the built post.
   */
  private var publishType = 1

  /**
   * Set on the first publish that passes validation and not reset anywhere in this class, so later
   * taps on the same instance return early.
   */
  private var publishing = false

  override fun provideLayout(): Int? {
    return R.layout.publish_fragment_editing
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Selected uris never touch the view directly; addPhotos updates the view model, and the
    // observer in listenData redraws the photo list.
    mediaSelector = newMediaSelector(
        this, object : ResultListener {

      override fun onTakeSuccess(result: List<Uri>) {
        publishDataViewModel.addPhotos(result)
      }
    })
    // Observes with the fragment as lifecycle owner, so updates arrive only while the fragment is
    // started.
    listenData()
  }

  override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    super.onViewPrepared(view, savedInstanceState)
    setUpSelectingPhoto()

    val publish = publishAtl.menu.add(R.string.publish)
        .alwaysShow()
        .onMenuItemClick {
          publishChecked()
        }

    val publishTitle = SpannableString(publish.title).apply {

      setSpan(
          ForegroundColorSpan(getColorCompat(R.color.common_blue)),
          0, length, 0
      )
    }

    publishAtl.setOnNavigationOnClickListener {
      activity?.onBackPressed()
    }

    // publishType comes only from the view model's tag; the argument tag below changes just the
    // title.
    val tag = publishDataViewModel.tag
    if (tag != null) {
      publishType = tag.skipType
      if (!TextUtils.isEmpty(tag.name)) {
        publishAtl.title = "#" + tag.name
      }
    }

    // A tag passed as an argument wins over the view model's tag for the toolbar title, though
    // publishType still comes from the view model's tag.
    if (relatingTag != null) {
      publishAtl.title = "#" + relatingTag?.name
    }

    initEvent()
    // 恢复之前输入的内容
    publishEtContent.setText(publishDataViewModel.content)
  }

  private fun initEvent() {
    publishEtContent.addTextChangedListener(
        KTextWatcher().apply {
          onTextChanged { text, _, _, _ ->
            if (!text.isNullOrEmpty() && text.length > 400) {
              // The hint appears only past 400 characters and shows 500 minus the length, e.g. 450
              // characters gives 50.
              publishTvWarm.text =
                  getString(R.string.mask_text_count_tips, 500 - text.length)
            } else {
              publishTvWarm.text = ""
            }
          }
        }
    )
    // While a finger is on the text box the parent may not intercept touches, so the box can
    // scroll inside a scrolling container; ACTION_UP lets the parent intercept again. Returning
    // false leaves normal EditText handling in place.
    publishEtContent.setOnTouchListener { v, event ->
      v.parent.requestDisallowInterceptTouchEvent(true)
      when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
      }
      return@setOnTouchListener false
    }
  }

  private fun setUpSelectingPhoto() {
    publishRvSelectedPhotos.setOnPhotoClickCallback { view, photos, position ->
      GalleryActivity.newBuilder()
          .setPhotos(photos)
          .setPosition(position)
          .setTransitionView(view)
          .start(requireActivity())
    }
    // The view reports how many slots remain, and that count becomes the multi-select limit.
    publishRvSelectedPhotos.setSelectPhotosLayoutCallback { maxAvailableCount ->

      choosePhotos(maxAvailableCount)
    }
    publishRvSelectedPhotos.setOnPhotoDeletedCallback(
        {
          publishDataViewModel.removePhotos(it)
        }
    )
  }

  private fun choosePhotos(maxAvailableCount: Int) {
    // Selection starts only if both storage permissions are granted; copyToInternal asks for the
    // picked media to be copied before results come back.
    AutoPermissionRequester.with(this)
        .permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        .onGranted(OnAllPermissionGrantedListener {
          mediaSelector.takeMedia()
              .needMulti(maxAvailableCount)
              .copyToInternal()
              .start()
        })
        .request()
  }

  /**
   * Checks run in order: no photos, then empty text, each showing a message, then the in-progress
   * guard. Without a tag the group id sent is an empty string.
   */
  private fun publishChecked() {
    val photoList = publishDataViewModel.photoList
    if (photoList.isNullOrEmpty()) {
      showMessage("还没上传照片呢")
      return
    }
    if (publishEtContent.textValue.isEmpty()) {
      showMessage("也可以写写画作背后的故事")
      return
    }
    if (publishing) {
      return
    }
    publishing = true
    AppContext.appRouter()
        .build("/app_main/main")
        .withInt("action_key", 1)
        .withParcelable("post_info_key", buildPostInfo(photoList, publishDataViewModel.tag?.groupId ?: "", publishType))
        .navigation()
    // Saved draft data is cleared once navigation is requested, so a finished post is not restored
    // next time.
    publishDataViewModel.cleanSavedData()
  }

  private fun buildPostInfo(
    photos: List<PublishImage>,
    groupId: String,
    postType: Int
  ): PublishingPostInfo {
    return PublishingPostInfo(
        groupId, postType, publishEtContent.textValue, photos.map { it.toImageInfo() }, publishDataViewModel.tag
    )
  }

  /**
   * Consumes back only when photos or text exist; a tag argument gets the plain confirm, otherwise
   * the save or discard dialog.
   */
  override fun handleBackPress(): Boolean {
    if (hasData()) {
      if (relatingTag != null) {
        confirmExit()
      } else {
        confirmIfNeedWhenExit()
      }

      return true
    }
    return super.handleBackPress()
  }

  private fun confirmExit() {
    DialogManager.showConfirmDialog(this) {
      setMessage("有编辑后未发布的内容，确定要离开吗？")
      setMessageGravity(Gravity.START)
      setPositiveListener {
        // Leaves without saving or clearing the stored draft.
        this@PublishFragment.exitFragment()
      }
    }
  }

  /**
   * The negative button saves then exits, the neutral one clears the stored draft then exits, and
   * the positive button is given no listener here.
   */
  private fun confirmIfNeedWhenExit() = DialogManager.showConfirmDialog(this) {
    setTitle("保留此次编辑吗？")
    setMessage("保留你的编辑，方便之后继续操作")
    setMessageGravity(Gravity.CENTER)

    setNegativeText("保留并退出")
    setNegativeColor(getColorCompat(R.color.text_link))

    setNeutralText("不保留")
    setNeutralColor(getColorCompat(R.color.black))

    setPositiveText("取消")
    setPositiveColor(getColorCompat(R.color.black))

    setNegativeListener {
      savePost()
      this@PublishFragment.exitFragment()
    }
    setNeutralListener {
      publishDataViewModel.cleanSavedData()
      this@PublishFragment.exitFragment()
    }
  }

  /**
   * The text is copied into the view model first so the saved draft includes what was typed since
   * it was restored.
   */
  internal fun savePost() {
    publishDataViewModel.content = publishEtContent.textValue
    publishDataViewModel.saveToLocal()
  }

  /**
   * Reads the photo list view rather than the view model, so it reflects what is displayed.
   */
  private fun hasData(): Boolean {
    return publishRvSelectedPhotos.hasPhotos() ||
        publishEtContent.textValue.isNotEmpty()
  }

  private fun listenData() {
    publishDataViewModel.photoListState.observe(this) {
      // Only loading and success are handled; other states change nothing here.
      if (it.isLoading) {
        showLoadingDialog()
      } else if (it.isSuccess) {
        dismissLoadingDialog()
        showPhotos(it)
      }
    }
  }

  private fun showPhotos(resource: Resource<List<PublishImage>>) {
    val data = resource.data()
    publishRvSelectedPhotos.setPhotos(data.map { image ->
      image.uri
    })
  }


  /**
   * Toggles the soft keyboard, asking to show it implicitly or hide it when not forced, only while
   * the input manager reports being active.
   */
  fun hideShowKeyboard() {
    val manager: InputMethodManager =
      requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (manager.isActive) {
      manager.toggleSoftInput(
        InputMethodManager.SHOW_IMPLICIT,
        InputMethodManager.HIDE_NOT_ALWAYS
      )
    }
  }
}

private const val TAG_KEY = "tag_key"

/**
 * A null tag is still stored under TAG_KEY, which relatingTag then reads as null.
 */
fun newPublishFragment(tag: Tag?): PublishFragment {
    val arg = bundleOf(
        TAG_KEY to tag
    )
    return PublishFragment().apply {
        arguments = arg
    }
}
