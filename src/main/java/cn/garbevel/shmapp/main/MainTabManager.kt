/*
 * Registers the main screen's three tab pages (feed, message and me) with the base TabManager and
 * maps a tab position to its menu item id. MainTabs adds each page with its class, a tag equal to
 * its class name, no back-stack entry and its pager id. The add order matches the order of
 * itemIdArray, so position n refers to the same page in both.
 */
package cn.garbevel.shmapp.main

import android.content.Context

import androidx.fragment.app.FragmentManager

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.presentation.feed.FeedFragment
import cn.garbevel.shmapp.main.presentation.me.MeFragment
import cn.garbevel.shmapp.main.presentation.message.MessageFragment

import com.android.base.app.fragment.tools.FragmentInfo
import com.android.base.app.fragment.tools.TabManager

/**
 * 一个维护多个 Fragment 的类。参见 [com.android.base.app.fragment.tools.TabManager]。
 */
internal class MainTabManager(
    context: Context,
    fragmentManager: FragmentManager,
    containerId: Int
) : TabManager(context, fragmentManager, MainTabs(), containerId) {

    private val itemIdArray: IntArray = intArrayOf(R.id.main_feed, R.id.main_message, R.id.main_me)

    fun getItemId(position: Int): Int {
        // Out-of-range positions fall back to -1: position 1 gives R.id.main_message, while 3 or
        // -1 gives -1.
        return if (position < itemIdArray.size && position >= 0) {
            itemIdArray[position]
        } else {
            -1
        }
    }

    private class MainTabs : TabManager.Tabs() {

        init {
            //首页
            add(FragmentInfo.PageBuilder().clazz(FeedFragment::class.java).tag(FeedFragment::class.java.name).toStack(false).pagerId(R.id.main_feed).build())

            //消息
            add(FragmentInfo.PageBuilder().clazz(MessageFragment::class.java).tag(MessageFragment::class.java.name).toStack(false).pagerId(R.id.main_message).build())

            //我的
            add(FragmentInfo.PageBuilder().clazz(MeFragment::class.java).tag(MeFragment::class.java.name).toStack(false).pagerId(R.id.main_me).build())

        }
    }

}
