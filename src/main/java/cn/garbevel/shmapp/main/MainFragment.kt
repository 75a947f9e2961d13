/*
 * Hosts the main screen: a bottom bar picks tabs that a tab manager shows as child fragments in a
 * container, a feed guide overlay is shown or hidden from a saved user flag, and new-message
 * events toggle a dot on the message tab. Events are subscribed in onCreate, while the views and
 * tab manager are built later in onViewPrepared. The tab manager must already exist when
 * onSaveInstanceState runs, since that method hands the bundle to it so the selected tab can be
 * restored.
 */
package cn.garbevel.shmapp.main

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.common.NewMessageEvent
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule
import cn.garbevel.shmapp.main.widget.BottomBar
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.android.views.gone
import com.app.base.AppContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    /**
     * Hilt fills this in when the fragment attaches, so it is ready when onCreate subscribes to
     * it.
     */
    @Inject
    lateinit var eventCenter: MainEventCenter

    /**
     * Scoped to this fragment, so the same instance survives configuration changes while the
     * fragment lives.
     */
    private val viewModel: FeedViewModule by viewModels()

    /**
     * Assigned only in initViews; anything that reads it first, such as onSaveInstanceState, would
     * throw.
     */
    private lateinit var tabManager: MainTabManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeEvents()
    }

    override fun provideLayout(): Int? = R.layout.main_fragment_root

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        initViews(savedInstanceState)
        // Sizes the guide spacer view to the status bar height so the guide content starts below
        // the status bar.
        val params = requireView().findViewById<View>(R.id.guideStateView).layoutParams
        params.height = SystemBarCompat.getStatusBarHeight(requireContext())
        requireView().findViewById<View>(R.id.guideStateView).layoutParams = params
    }

    private fun initViews(savedInstanceState: Bundle?) {
        // Receives the saved bundle so setup can restore the tab that was selected before
        // recreation.
        tabManager = MainTabManager(requireContext(), childFragmentManager, R.id.flMainContainer)
        tabManager.setup(savedInstanceState)
        // Each position the bottom bar reports is passed straight to the tab manager to switch the
        // visible child.
        requireView().findViewById<BottomBar>(R.id.mainBottomBar).onPositionChangedListener = {
            tabManager.selectTabByPosition(it)
        }
        // The guide flag defaults to true, so a fresh user storage triggers refreshGroup(1) and shows
        // the guide until the guide is tapped once.
        if (AppContext.storageManager().userStorage().getBoolean("feed_guide_show", true)) {
            viewModel.refreshGroup(1)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.moreFeedRelGuide).gone()
        }
        // The listener is set in both branches; tapping hides the overlay and stores false, so
        // later launches take the else branch above.
        requireView().findViewById<RelativeLayout>(R.id.moreFeedRelGuide).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.moreFeedRelGuide).gone()
            AppContext.storageManager().userStorage().putBoolean("feed_guide_show", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the base class has saved its own state.
        tabManager.onSaveInstanceState(outState)
    }

    // 选择 page 对应的底部 tab, 暴露此接口给外部使用
    fun selectTabAtPosition(pagePosition: Int) {
        // Only positions 0 to 3 are accepted; for example, 4 or -1 returns without changing
        // anything.
        if (pagePosition < 0 || pagePosition > 3) return
        // requireView throws if the view does not exist yet; the exception is logged and ignored.
        try {
            requireView().findViewById<BottomBar>(R.id.mainBottomBar).selectPosition(pagePosition)
        } catch (e: Exception) {
            //如果页面initViews未初始化出现异常
            Timber.d(e, "selectTabAtPosition page=${pagePosition}")
        }

    }

    /**
     * Marker type with no members.
     */
    interface MainFragmentChild

    /**
     * 订阅新消息事件，更新消息 tab 的提示点
     */
    private fun subscribeEvents() {
        // The observer is bound to the fragment's lifecycle. NewMessage shows the dot and any
        // other value hides it; if the bar has no message item, nothing happens.
        eventCenter.newMessageEvent.observe(this, {
            requireView().findViewById<BottomBar>(R.id.mainBottomBar).getBottomBarItemView(R.id.main_message)
                ?.setNotificationVisible(it == NewMessageEvent.NewMessage)
        })
    }
}
