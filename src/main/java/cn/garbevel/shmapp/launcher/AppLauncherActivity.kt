/*
 * Launch screen that waits for the upgrade check before deciding where to go. A logged-in user
 * goes straight to the main screen. Otherwise LauncherViewModule is asked whether audit mode is
 * on, and the checkAudit observer from onCreate opens the account screen with the matching login
 * type. nextChecked runs only when the upgrade check reports no new version.
 */
package cn.garbevel.shmapp.launcher

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import cn.garbevel.shmapp.home.R
import com.android.sdk.upgrade.AppUpgradeChecker
import com.app.base.AppContext
import com.app.base.data.models.logined
import com.app.base.utils.getAppChannel
import com.blankj.utilcode.util.AppUtils

import dagger.hilt.android.AndroidEntryPoint

/**
 * 启动页
 */
@AndroidEntryPoint
class AppLauncherActivity: Hilt_AppLauncherActivity() {
    private val viewModel by viewModels<LauncherViewModule>()

    override fun tintStatusBar() = false
    override fun provideLayout() = R.layout.main_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When an existing task is brought forward, this instance closes at once and registers no
        // observer.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            supportFinishAfterTransition()
            return
        }
        viewModel.checkAudit.observe(this, {
            val check = it.get()
            // A success with a null value neither navigates nor finishes, so the screen stays
            // open.
            if (it.isSuccess() && check != null) skipActivity(check)
            if (it.isError()) {
                //此处是网络请求错误....
                it.error()
                skipActivity(false)
            }
        })
    }

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        //检查版本升级
        AppUpgradeChecker.checkAppUpgrade(false).observe(this, {
            // Loading and downloading states are skipped, and when a new version is found nothing
            // here moves on.
            if (it.isLoading || it.isDownloading) return@observe
            val upgradeInfo = it.upgradeInfo
            if (upgradeInfo == null || !upgradeInfo.isNewVersion) {
                //没新版本，执行其他逻辑
                nextChecked()
            }
        })
    }

    private fun nextChecked(){
        if (viewModel.user.logined()) {
            AppContext.appRouter().build("/app_main/main").withTransition(0,0).navigation()
            finishAfterTransition()
        } else viewModel.checkAudit(getAppChannel(this),AppUtils.getAppVersionName())
    }

    private fun skipActivity(checkMode: Boolean){
        // Audit mode passes login type 1, otherwise 0, and a failed audit request also passes 0.
        AppContext.appRouter().build("/app_base/account")
            .withInt("account_login_type", if (checkMode) 1 else 0)
            .withTransition(0,0).navigation()
        supportFinishAfterTransition()
    }
}
