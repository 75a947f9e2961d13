/*
 * Shows the groups the user has joined, loaded in pages of 20, with refresh and load-more.
 * Observers are attached in onCreate, and the list and click handlers are set up once the view is
 * prepared. autoRefresh then starts a load through onStartLoad, which asks the view model for a
 * page. Each groupJoinList result stores its lastId as the cursor for the next load-more page,
 * then either replaces or extends the adapter and shows or hides the no-group hint. listJoinState
 * ends both loading states and reports errors.
 */
package cn.garbevel.shmapp.main.presentation.mygroup

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupMineJoinFragment : Hilt_GroupMineJoinFragment() {

  @Inject
  lateinit var errorHandler: ErrorHandler

  @Inject
  lateinit var mNavigator: MainNavigator

  @Inject
  lateinit var appDataSource: AppDataSource

  /**
   * Cursor taken from the latest page; a load-more sends it, while a refresh sends 0.
   */
  private var mLastId: Long = 0L

  private val viewModel: FeedViewModule by viewModels()

  private val mAdapter by lazy {
    GroupListAdapter(requireContext())
  }

  override fun provideLayout(): Int = R.layout.main_group_list_fragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    subscribeViewModule()
  }


  override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
    super.onViewPrepared(view, savedInstanceState)
    setUpList()
    initEvent()
    this.autoRefresh()
  }

  @SuppressLint("SetTextI18n")
  private fun setUpList() {
    requireView().findViewById<TextView>(R.id.main_group_tv_des)!!.text = "您没有加入任何群"
    this.setDataManager(mAdapter)
    requireView().findViewById<RecyclerView>(R.id.groupListRvList)!!.layoutManager =
      LinearLayoutManager(requireContext())
    requireView().findViewById<RecyclerView>(R.id.groupListRvList)!!.adapter =
      setupLoadMore(mAdapter)
    // The load-more footer hides itself once a load reports that no more pages remain.
    this.getLoadMoreController()!!.setAutoHiddenWhenNoMore(true)
    this.getLoadMoreController()!!.loadCompleted(true)
    requireView().findViewById<TextView>(R.id.groupListTvCreate)!!.paint.flags =
      Paint.UNDERLINE_TEXT_FLAG
  }


  @SuppressLint("ResourceType")
  private fun initEvent() {
    // Tapping anywhere on the empty-state layout opens group creation.
    requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup)!!.setOnClickListener {
      mNavigator.showGroupCreatePage()
    }

    //item点击事件
    mAdapter.setOnItemClickListener(object : GroupListAdapter.OnItemClickListener {
      override fun onItemClick(view: View, position: Int, mData: GroupInfo) {
        mNavigator.showGroupHomePage(mData)
      }
    })
  }

  /**
   * observe
   */
  private fun subscribeViewModule() {
    // Observed with the fragment's lifecycle rather than the view's, so registering in onCreate
    // happens once per fragment instance.
    viewModel.groupJoinList.observe(this) { data ->
      mLastId = data.lastId
      if (!data.infos.isNullOrEmpty()) {
        requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup)!!.gone()
        // A non-empty load-more page is appended and more pages are assumed; a non-empty refresh
        // replaces all rows.
        if (isLoadingMore) {
          this@GroupMineJoinFragment.loadMoreCompleted(true)
          mAdapter.addAll(data.infos)
        } else {
          this@GroupMineJoinFragment.refreshCompleted()
          mAdapter.replaceList(data.infos)
        }
      } else {
        // An empty refresh empties the list; with no new items the empty hint then depends only on
        // what is still shown.
        if (!isLoadingMore) {
          mAdapter.replaceList(emptyList())
        }
        if (mAdapter.list.isEmpty()) {
          requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup)!!.visible()
        } else {
          requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup)!!.gone()
        }
        // An empty load-more page reports that no more pages remain, which also hides the footer.
        if (isLoadingMore) {
          this@GroupMineJoinFragment.loadMoreCompleted(false)
        }
        this@GroupMineJoinFragment.refreshCompleted()
      }
    }

    // Ends both loading states whatever the outcome, and passes only errors on to errorHandler.
    viewModel.listJoinState.observe(this) {
      this@GroupMineJoinFragment.refreshCompleted()
      this@GroupMineJoinFragment.loadMoreCompleted(true)
      if (it.isError) {
        errorHandler.handleError(it.error())
      }
    }
  }

  override fun onStartLoad() {
    super.onStartLoad()
    // Example: a refresh asks for (0, 20, 0L), and a load-more after a page whose lastId was 57
    // asks for (0, 20, 57).
    viewModel.postGroupList(
      0,
      20,
      if (isLoadingMore) {
        mLastId
      } else {
        0L
      }
    )
  }

}
