/*
 * Shows a paged list of ideas, lets the user check one, and on the confirm menu item sends the
 * checked idea through the admin event center and pops the back stack. When the view is prepared,
 * the stored checked id is cleared, the list and listeners are set up, and autoRefresh starts a
 * load through onStartLoad into the view model. The observers registered in onCreate feed each
 * page into the adapter and end the refresh or load-more state. The checked idea's originalId is
 * kept in user storage so a refresh can find its new position.
 */
package cn.garbevel.shmapp.admin.presentation.allIeda

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.garbevel.shmapp.admin.AdminViewModule
import cn.garbevel.shmapp.admin.R
import cn.garbevel.shmapp.admin.common.IDEA_LIST_POSITION
import cn.garbevel.shmapp.admin.data.AdminEventCenter
import cn.garbevel.shmapp.admin.data.IdeaData

import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.utils.android.views.alwaysShow
import com.android.base.utils.android.views.getColorCompat
import com.android.base.utils.android.views.onMenuItemClick
import com.android.base.utils.common.Lang
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.models.Tag
import com.app.base.router.RouterPath
import com.app.base.widget.dialog.TipsManager

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.admin_fragment_all.view.*

import javax.inject.Inject

@AndroidEntryPoint
class AllIdeaFragment : Hilt_AllIdeaFragment() {

  @Inject
  lateinit var errorHandler: ErrorHandler

  @Inject
  lateinit var eventCenter: AdminEventCenter

  /**
   * Cursor from the latest page, including empty ones; load-more asks the view model for ideas
   * after this id.
   */
  private var mLastId = 0
  private lateinit var mMenuItem: MenuItem
  private val viewModel: AdminViewModule by viewModels()
  private val mAdapter: AllIdeaAdapter by lazy { AllIdeaAdapter(requireContext()) }
  /**
   * -1 means nothing is checked; the check listener sets it and every non-empty refresh recomputes
   * it.
   */
  private var selectedPosition = -1
  /**
   * When this is null, detail clicks navigate with a null Tag.
   */
  private val groupId: String? by nullableFragmentArgument(IDEA_KEY)

  override fun provideLayout(): Int? {
    return R.layout.admin_fragment_all
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Observers use the fragment as lifecycle owner, so they are registered once per instance and
    // exist before the first load.
    subscribeViewModel()
  }

  override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    super.onViewPrepared(view, savedInstanceState)
    // Clears the id so that a check left from an earlier visit is not restored by the first
    // refresh.
    AppContext.storageManager().userStorage().putString(IDEA_LIST_POSITION, "")
    setUpList()
    initEvent()
    autoRefresh()
  }

  private fun setUpList() {
    setDataManager(mAdapter)
    requireView().ideaRvList.layoutManager = LinearLayoutManager(requireContext())
    requireView().ideaRvList.adapter = setupLoadMore(mAdapter)
    loadMoreController.setAutoHiddenWhenNoMore(true)
    loadMoreController.loadCompleted(true)
    // The confirm action works only on a position that is still inside the adapter's current list.
    mMenuItem = requireView().all_idea_titleLy.menu.add(getString(R.string.admin_ok))
        .alwaysShow()
        .onMenuItemClick {
          if (selectedPosition == -1) {
            TipsManager.showMessage(getString(R.string.admin_fist_select_idea))
            return@onMenuItemClick
          }

          // selectedPosition follows the checked idea when a refresh replaces the list (subscribeViewModel).
          if (selectedPosition < 0 || selectedPosition >= mAdapter.getDataList().size) {
            return@onMenuItemClick
          }
          val data = mAdapter.getDataList().get(selectedPosition) as IdeaData
          eventCenter.sendIdeaEvent(data)
          requireActivity().supportFragmentManager.popBackStack()
        }
        .setVisible(true)

    // Tint the menu title
    val title = mMenuItem.title
    // A single span covering the whole title, from 0 to its length, with flags 0, colours all of
    // it blue.
    val spannedTitle = SpannableString(title)
    spannedTitle.setSpan(
      ForegroundColorSpan(getColorCompat(R.color.admin_common_blue)),
      0,
      spannedTitle.length,
      0
    )
    mMenuItem.title = spannedTitle
  }

  private fun initEvent() {

    mAdapter.setOnDetailClickListener(object : AllIdeaAdapter.OnItemClickListener {
      override fun onItemClick(view: View, position: Int, mData: IdeaData) {
        Lang.ifNonNull(mData) {
          val id = groupId
          var tag: Tag? = null
          if (id != null) {
            // The Tag carries the idea's originalId and the group id for the detail route.
            tag = Tag(mData.originalId, id, "", RouterPath.Admin.SKIP_DETAIL_ACTIVITY)
          }
          AppContext.appRouter().build("/app_activity/activity").withInt("page_key", 2)
              .withParcelable("tag_id_key", tag).navigation()
        }
      }

    })

    mAdapter.setOnCheckClickListener(object : AllIdeaAdapter.OnItemClickListener {
      override fun onItemClick(view: View, position: Int, mData: IdeaData) {
        // The id is stored before the adapter is updated so a later refresh can locate this idea
        // again.
        AppContext.storageManager().userStorage().putString(IDEA_LIST_POSITION, mData.originalId)
        mAdapter.setCheck(position)
        selectedPosition = position
      }
    })
  }

  private fun subscribeViewModel() {
    viewModel.ideaList.observe(this, Observer { ideaList ->

      mLastId = ideaList.lastId
      if (ideaList.infos.isNullOrEmpty()) {
        // An empty page during load-more means there is no more data; an empty refresh empties the
        // list and ends the refresh spinner.
        if (isLoadingMore) {
          loadMoreCompleted(false)
        } else {
          mAdapter.replaceList(arrayListOf())
          selectedPosition = -1
        }
        refreshCompleted()

      } else {
        if (isLoadingMore) {
          loadMoreCompleted(true)
          mAdapter.addAll(ideaList.infos)

        } else {
          loadMoreCompleted(true)
          refreshCompleted()
          // A refresh replaces the whole list rather than appending; the checked idea (its id is
          // stored) keeps its check at its new place, or loses it when it is gone.
          mAdapter.replaceList(ideaList.infos)
          val checkedId = AppContext.storageManager().userStorage().getString(IDEA_LIST_POSITION, "")
          // indexOfFirst gives -1 when the id is absent, the same as nothing checked. For example,
          // an idea checked at index 3 that comes back at index 1 gives 1.
          selectedPosition = ideaList.infos.indexOfFirst { it.originalId == checkedId }
        }
      }
    })

    // A failure stops both indicators before the error is handled, so neither spinner stays on.
    viewModel.failedState.observe(this, Observer { resource ->
      refreshCompleted()
      loadMoreCompleted(true)
      errorHandler.handleError(resource.error())
    })

  }


  override fun onStartLoad() {
    super.onStartLoad()
    // A refresh starts from 0 and load-more continues from mLastId, with six ideas per page.
    val fromId = if (isLoadingMore) mLastId else 0

    viewModel.getIdeaList(6, fromId)
  }

  override fun handleBackPress(): Boolean {
    // If the activity's back stack has entries, one is popped and the press is consumed; otherwise
    // the default handling runs.
    return if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
      super.handleBackPress()
    } else {
      requireActivity().supportFragmentManager.popBackStack()
      true
    }
  }

}

private const val IDEA_KEY = "group_id_key"

/**
 * groupId may be null and is stored under IDEA_KEY for nullableFragmentArgument to read.
 */
fun newAllIdeaFragment(groupId: String?): AllIdeaFragment =
  AllIdeaFragment().apply {
    arguments = bundleOf(IDEA_KEY to groupId)
  }
