/*
 * Hosts the user's group lists as two swipeable tabs, joined groups first and managed groups
 * second, plus a toolbar apply menu that shows a pending-apply count. The count lives in user
 * storage under feed_get_apply_count. The badge reads it when the header is built and again on
 * each resume, and opening the apply page resets it to 0 and records the time. onViewPrepared
 * builds the pager, then the header, then the tab listener.
 */
package cn.garbevel.shmapp.main.presentation.mygroup

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.widget.ApplyMenuProvider
import com.android.base.adapter.pager.ViewPagerFragmentAdapter
import com.android.base.adapter.pager.ViewPagerInfo
import com.android.base.app.fragment.BaseFragment
import com.app.base.AppContext
import com.app.base.widget.AppTitleLayout
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 我的群组
 */
@AndroidEntryPoint
class GroupMyGroupFragment : Hilt_GroupMyGroupFragment() {
    @Inject
    lateinit var mNavigator: MainNavigator
    private var applyP: ApplyMenuProvider? = null
    private var mMenuItem: MenuItem? = null

    private val fragmentList = arrayListOf<Fragment>()
    private val tabs = arrayOf("我管理的", "我加入的")

    override fun provideLayout(): Int? {
        return R.layout.main_group_fragment_mine
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        initViews()
        setUpHeader()
        initEvent()
    }

    private fun setUpHeader() {
        requireView().findViewById<AppTitleLayout>(R.id.group_my_titleLy).toolbar
            .inflateMenu(R.menu.main_apply_menu)
        // This must follow inflateMenu, as it looks up the provider in the menu that was just
        // filled.
        applyP = ApplyMenuProvider.findSelf(requireView().findViewById<AppTitleLayout>(R.id.group_my_titleLy).menu)
        applyP?.setOnMenuClickListener {
            // Zeroing the stored count before leaving means onResume passes 0 to the badge on
            // return.
            AppContext.storageManager().userStorage().putInt("feed_get_apply_count", 0)
            AppContext.storageManager().userStorage().putLong("feed_get_apply_time", System.currentTimeMillis())
            mNavigator.showGroupApplyPage()
        }
        applyP?.setPointView(AppContext.storageManager().userStorage().getInt("feed_get_apply_count", 0))

        requireView().findViewById<AppTitleLayout>(R.id.group_my_titleLy)
            .setOnNavigationOnClickListener { activity?.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // The count is re-read on every resume so the badge reflects changes made while this
        // screen was in the background, such as the reset in the menu click.
        applyP?.setPointView(AppContext.storageManager().userStorage().getInt("feed_get_apply_count", 0))
        requireView().findViewById<AppTitleLayout>(R.id.group_my_titleLy)
            .setOnNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun initEvent() {
        requireView().findViewById<TabLayout>(R.id.groupTbLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun initViews() {
        val pagerAdapter = ViewPagerFragmentAdapter(childFragmentManager, requireContext())
        // The list order sets the page order: joined first, managed second.
        pagerAdapter.setDataSource(listOf(
            ViewPagerInfo("我加入的", GroupMineJoinFragment::class.java, null),
            ViewPagerInfo("我管理的", GroupMineMangerFragment::class.java, null)
        ))
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // Links the tabs to the pager so selecting a tab switches the page and swiping updates the
        // selected tab.
        requireView().findViewById<TabLayout>(R.id.groupTbLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

}
