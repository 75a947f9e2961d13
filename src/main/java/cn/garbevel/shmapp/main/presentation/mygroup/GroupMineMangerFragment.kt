/*
 * Lists the groups the user manages, paged through FeedViewModule. The base list fragment calls
 * onStartLoad to request a page, and the observers registered in onCreate put the results into the
 * adapter and end the refresh or load-more state. mLastId links the two: every response stores its
 * lastId, and only a load-more request sends it back. Whenever the adapter holds no groups, a
 * placeholder that opens group creation is shown in place of the list.
 */
package cn.garbevel.shmapp.main.presentation.mygroup

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule
import com.android.base.app.fragment.BaseListFragment
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 我管理的群列表
 */
@AndroidEntryPoint
class GroupMineMangerFragment : Hilt_GroupMineMangerFragment() {
    private var mLastId: Long = 0

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val viewModel: FeedViewModule by viewModels()

    private val mMangerAdapter: GroupListAdapter by lazy { GroupListAdapter(requireContext()) }

    override fun provideLayout(): Int? {
        return R.layout.main_group_list_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered once per fragment instance here, so they are in place before
        // autoRefresh in onViewPrepared triggers the first load.
        subscribeViewModule()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpList()
        initEvent()
        autoRefresh()
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // A refresh restarts from 0. For example, after a page whose lastId was 57, load-more
        // sends 57 but refresh sends 0.
        val lastId = if (isLoadingMore()) mLastId else 0L
        viewModel.postGroupList(1, 20, lastId)
    }

    private fun setUpList() {
        val des = requireView().findViewById<TextView>(R.id.main_group_tv_des)
        des.text = "您没有管理任何群"

        setDataManager(mMangerAdapter)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.groupListRvList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The recycler gets the adapter returned by setupLoadMore around mMangerAdapter, while the
        // observer still adds items to mMangerAdapter directly.
        val loadMoreAdapter = setupLoadMore(mMangerAdapter)
        recyclerView.adapter = loadMoreAdapter
        loadMoreController.setAutoHiddenWhenNoMore(true)
        loadMoreController.loadCompleted(true)

        val mGroupTvCreate = requireView().findViewById<TextView>(R.id.groupListTvCreate)
        val paint = mGroupTvCreate.paint
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun initEvent() {
        //创建群

        var mGroupLinNoGroup = requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup)
        mGroupLinNoGroup.setOnClickListener {
            mNavigator.showGroupCreatePage()
        }
        mMangerAdapter.setOnItemClickListener(object : GroupListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, mData: GroupInfo) {
                mNavigator.showGroupHomePage(mData)
            }
        })
    }

    private fun subscribeViewModule() {
        viewModel.groupMangerList.observe(this, Observer {
            mLastId = it.lastId
            // A non-empty page hides the placeholder. It is appended on load-more or replaces the
            // list on refresh, and the matching loading state is ended.
            if (!it.infos.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup).gone()
                if (isLoadingMore()) {
                    loadMoreCompleted(true)
                    mMangerAdapter.addAll(it.infos)
                } else {
                    refreshCompleted()
                    mMangerAdapter.replaceList(it.infos)
                }
            } else if (it.infos.isNullOrEmpty()) {
                // An empty refresh empties the list.
                if (!isLoadingMore()) {
                    // A refresh that returns nothing must clear the old rows, otherwise groups the
                    // user no longer manages would stay listed.
                    mMangerAdapter.replaceList(emptyList())
                }
                // This checks what the adapter holds after the clear, so an empty load-more page
                // after earlier pages keeps the list and hides the placeholder.
                if (mMangerAdapter.list.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup).visible()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.groupListLinNoGroup).gone()
                }
                if (isLoadingMore()) {
                    // An empty load-more page ends load-more with false, while a page with items
                    // ends it with true.
                    loadMoreCompleted(false)
                }
                refreshCompleted()
            }
        })

        viewModel.listMangerState.observe(this, Observer {
            // Both loading states are ended on every state update, not only on errors, before any
            // error is handed to errorHandler.
            refreshCompleted()
            loadMoreCompleted(true)
            if (it.isError) {
                errorHandler.handleError(it.error())
            }
        })
    }

}
