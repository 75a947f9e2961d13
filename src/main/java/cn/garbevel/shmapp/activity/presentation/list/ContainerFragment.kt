/*
 * Hosts three ActivityFragment tabs, one per status code, in a ViewPager linked to a TabLayout. It
 * implements ActivityFragmentParent by exposing the tag from its arguments. The tabs are created
 * with childFragmentManager, so each tab's parentFragment is this container, and each tab reads
 * groupId and ownerId from mTag.
 */
package cn.garbevel.shmapp.activity.presentation.list

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.android.base.adapter.pager.ViewPagerFragmentAdapter
import com.android.base.adapter.pager.ViewPagerInfo
import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.app.base.data.models.Tag
import com.app.base.widget.AppTitleLayout
import com.google.android.material.tabs.TabLayout
import cn.garbevel.shmapp.activity.R

private const val TAG_KEY = "group_id_key"
/**
 * Stores the possibly null tag under TAG_KEY; bundleOf accepts only types a Bundle can hold, so
 * Tag has to be one of them.
 */
fun newActivityContainerFragment(tag: Tag?) = ContainerFragment().apply {
    arguments = bundleOf(
        TAG_KEY to tag
    )
}

class ContainerFragment : BaseFragment(), ActivityFragmentParent {
    override val mTag: Tag? by nullableFragmentArgument(TAG_KEY)

    override fun provideLayout(): Int = R.layout.activity_fragment_container

    @SuppressLint("CutPasteId")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val adapter = ViewPagerFragmentAdapter(childFragmentManager, requireContext())
        // Tabs are ordered by status code 1, 3, 2, matching their labels. Each tab's bundle fills
        // STATUS_KEY, which ActivityFragment reads as its type.
        adapter.dataSource = listOf(
            ViewPagerInfo(
                "进行中",
                ActivityFragment::class.java,
                bundleOf(STATUS_KEY to 1)
            ),
            ViewPagerInfo(
                "未开始",
                ActivityFragment::class.java,
                bundleOf(STATUS_KEY to 3)
            ),
            ViewPagerInfo(
                "已结束",
                ActivityFragment::class.java,
                bundleOf(STATUS_KEY to 2)
            )
        )

        requireView().findViewById<ViewPager>(R.id.activityVp).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.activityTbl)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.activityVp))

        requireView().findViewById<AppTitleLayout>(R.id.activity_titleLy)
            .setOnNavigationOnClickListener {
                // The navigation button always finishes with RESULT_OK, whether or not any tab
                // changed anything.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
    }
}
