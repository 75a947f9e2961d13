/*
 * Hosts the main screen, which holds a single MainFragment, and routes incoming intents and back
 * presses for it. Startup fires token and apply-count refreshes and starts message pulling, then
 * the layout step either reuses or adds the MainFragment. Later intents switch the fragment's tab
 * or go to the navigator and event center by extra key. The mainFragment field is set in initViews
 * and read by intent handling and back handling, so both rely on initViews having run first.
 */
package cn.garbevel.shmapp.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.common.MainEventCenter
import cn.garbevel.shmapp.main.data.MessagePuller
import com.android.base.app.fragment.tools.EnhanceFragmentTransaction
import com.android.base.app.fragment.tools.clearBackStack
import com.android.base.app.fragment.tools.findFragmentByTag
import com.android.base.rx.subscribed
import com.android.base.utils.android.compat.SystemBarCompat
import com.android.base.utils.common.ifNonNull
import com.android.base.utils.common.otherwise
import com.android.sdk.upgrade.AppUpgradeChecker
import com.app.base.app.setStatusBarLightMode
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.debug.flushXLog
import com.app.base.router.PublishingPostInfo
import com.app.base.router.RouterManager
import com.app.base.widget.dialog.TipsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /** 应用数据层 */
    @Inject lateinit var appDataSource: AppDataSource

    /** 主页事件中心 */
    @Inject lateinit var mainEventCenter: MainEventCenter
    /** 导航器 */
    @Inject lateinit var mainNavigator: MainNavigator

    /** 消息拉取器 */
    @Inject lateinit var messagePuller: MessagePuller

    /** 主页 */
    private lateinit var mainFragment: MainFragment
    /** 点击退出标记 */
    private var clickToExit = false

    // region ActivityTemplate

    override fun provideLayout() = R.layout.main_activity

    override fun hasRouterParams() = false

    override fun tintStatusBar() = false

    // endregion

    // region BaseActivity

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        // 透明状态栏
        SystemBarCompat.setTransparentStatusViaViewFlags(this)
        // 状态栏亮色模式
        setStatusBarLightMode()

        // Each refresh is started and left to finish on its own; nothing here waits for it or
        // reads its result.
        appDataSource
            .refreshToken() // 刷新 token
            .subscribed()

        appDataSource
            .refreshApplyCount() // 刷新申请数量
            .subscribed()

        // 消息拉取器
        messagePuller.start()
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        // 初始化 view
        initViews(savedInstanceState)
    }

    /**
     * After the activity is recreated the FragmentManager still holds the old MainFragment, so
     * looking it up by tag first avoids adding a second copy.
     */
    private fun initViews(savedInstanceState: Bundle?) {
        // 设置 fragment：已存在则复用，否则新建并添加
        supportFragmentManager.findFragmentByTag(MainFragment::class).ifNonNull {
            mainFragment = this
        }.otherwise {
            mainFragment = MainFragment()
            val transaction = supportFragmentManager.beginTransaction()
            EnhanceFragmentTransaction(supportFragmentManager, transaction).addFragment(mainFragment)
            transaction.commit()
        }
    }

    /**
     * The intent is stored with setIntent so that later getIntent calls return this one and not
     * the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 设置 intent
        setIntent(intent)
        // Handling is posted to the decor view so it runs after the current work on the main
        // thread; any exception is printed instead of crashing the activity.
        window.decorView.post {
            try {
                processIntent(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 处理新 intent 传过来的数据
     */
    private fun processIntent(intent: Intent) {
        // page_key is checked before action_key, so an intent that carries both only switches
        // tabs; a missing or wrong-typed int reads as 0.
        if (intent.hasExtra("page_key")) {
            // 切换 tab
            val pageKey = intent.getIntExtra("page_key", 0)
            // 清除之前的 fragment
            supportFragmentManager.clearBackStack()
            // 选择 fragment
            mainFragment.selectTabAtPosition(pageKey)
        } else if (intent.hasExtra("action_key")) {
            val actionKey = intent.getIntExtra("action_key", 0)
            // Action keys other than 1, 4, 5, 6 and 7 fall through and do nothing.
            when (actionKey) {
                // 动态评论
                4 -> {
                    val feedId = intent.getStringExtra("feed_id_key")
                    mainNavigator.showPostComment(feedId)
                }

                // 小组主页
                6 -> {
                    val groupId = intent.getStringExtra("group_id_key")
                    val activityId = intent.getStringExtra("activity_id_key")
                    // Only the group id is passed on, wrapped in a GroupInfo.
                    mainNavigator.showGroupHomePage(GroupInfo(groupId))
                }

                // 小组申请
                7 -> {
                    val groupId = intent.getStringExtra("group_id_key")
                    mainNavigator.showGroupApplyMyPage(groupId)
                }

                // 发布动态
                1 -> {
                    // 发布中
                    intent.getParcelableExtra<PublishingPostInfo>("post_info_key")?.apply {
                        Timber.tag("devtag").d(" main it.publishType   ${this.publishType}")
                        // Publish type 3 first pops the top back-stack entry, so the feed takes
                        // the post; other types leave the stack unchanged, so the group home that
                        // started a type 2 post stays and uploads it.
                        if (this.publishType == 3) {
                            supportFragmentManager.popBackStack()
                        }
                        // 发布动态事件
                        mainEventCenter.sendPublishingPostEvent(this)
                    }
                }

                // 刷新消息
                5 -> {
                    // Only the top back-stack entry is popped, and it is popped immediately so the
                    // tab switch below sees the updated stack.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate()
                    }
                    mainFragment.selectTabAtPosition(1)
                    // The launch is tied to the activity lifecycle, so the refresh flag is set 300
                    // ms after the tab switch unless the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(300)
                        mainEventCenter.setRefreshMessage(true)
                    }
                }
            }

        }
    }

    // endregion

    // region overrides

    /**
     * 强制返回键点两次退出应用
     */
    override fun superOnBackPressed() {
        // While another fragment covers the main page, back keeps its default behaviour.
        if (!mainFragment.isVisible) {
            super.superOnBackPressed()
            return
        }
        // Within one second, the first press shows a tip and the second finishes the activity. For
        // example, presses at 0 ms and 600 ms exit, but a second press at 1200 ms shows the tip
        // again. A press that finishes skips the next branch because the flag is still true.
        if (clickToExit)
            supportFinishAfterTransition()
        if (!clickToExit) {
            clickToExit = true
            TipsManager.showMessage(getString(R.string.main_exit_tips))
            window.decorView.postDelayed({ clickToExit = false }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        // The upgrade check runs on every resume, not just once at start.
        AppUpgradeChecker.checkAppUpgrade(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded with the fragment manager so RouterManager can pass them to
        // fragments opened through it.
        RouterManager.dispatchActivityResult(supportFragmentManager, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The log flush happens after super.onDestroy, as the last step of teardown.
        flushXLog()
    }

    // endregion
}
