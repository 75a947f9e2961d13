/*
 * Lets the user pick a group background from seven bundled drawables. Once the view is ready, it
 * registers the tap handler, then attaches a vertical list and fills the adapter. A tap looks up
 * the drawable and the id at the same index and posts them as an EditEvent through
 * GroupEventCenter. It then leaves the screen by popping the back stack.
 */
package cn.garbevel.shmapp.module_group.presentation.create

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.shmapp.module_group.R
import cn.garbevel.shmapp.module_group.data.EditEvent
import cn.garbevel.shmapp.module_group.data.GroupEventCenter
import com.app.base.app.ErrorHandler
import com.app.base.data.app.AppDataSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupSelectBgFragment : Hilt_GroupSelectBgFragment() {
    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var groupEventCenter: GroupEventCenter

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val mAdapter by lazy {
        GroupSelectBgAdapter(requireContext())
    }

    private val mImageList = mutableListOf<Int>(R.drawable.icon_group_bg1, R.drawable.icon_group_bg2, R.drawable.icon_group_bg3, R.drawable.icon_group_bg4, R.drawable.icon_group_bg5, R.drawable.icon_group_bg6, R.drawable.icon_group_bg7)
    // background ids, index-aligned with mImageList
    private val mIdList = arrayListOf<String>("3768640", "3768641", "3768642", "3768643", "3768645","3768646", "3768648")

    override fun provideLayout(): Int {
        return R.layout.group_select_bg_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewPrepared(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewPrepared(view, savedInstanceState)

        // The listener goes in before any items are added, because the adapter's listener field
        // has no value until it is set.
        initEvent()
        setUpList()
    }

    private fun setUpList() {
        requireView().findViewById<RecyclerView>(R.id.groupSelectRvList).layoutManager =
            LinearLayoutManager(requireContext())

        requireView().findViewById<RecyclerView>(R.id.groupSelectRvList)
            .also {
                it.adapter = mAdapter
            }

        // Appends rather than replaces, so the list shows just the seven drawables only when the
        // adapter starts empty.
        mAdapter.addAll(mImageList)
    }

    private fun initEvent() {

        mAdapter.setOnItemClickListener(object :
            GroupSelectBgAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                position: Int,
                mData: Int
            ) {
                // Both lists are indexed by position and mData is not used; tapping position 2
                // sends icon_group_bg3 with id "3768642".
                val edit = EditEvent("", itemBgImg = mImageList[position], itemBgId = mIdList[position], type = 3)
                groupEventCenter.sendEditGroupEvent(edit)
                // The Boolean result is ignored; the call only closes this picker.
                handleBackPress()
            }

        })
    }


    override fun handleBackPress(): Boolean {
        // If the activity's back stack has an entry, the top one is popped and the press counts as
        // handled; otherwise the base class decides.
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else super.handleBackPress()
    }

}
