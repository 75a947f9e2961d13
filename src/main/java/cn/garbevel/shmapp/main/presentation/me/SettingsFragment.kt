/*
 * Builds the settings screen: it shows the clearable cache size, clears that cache, opens the
 * feedback and about pages, logs out after a confirm dialog, and shows a debug entry only in debug
 * builds. loadCacheSize and clearAppCache share state through the clean-cache item. loadCacheSize
 * stores the summed byte count as that item's tag, and clearAppCache reads it back to decide
 * whether there is anything to delete. Slow file work runs on the injected IO dispatcher, and view
 * updates resume on the fragment's lifecycle scope.
 */
package cn.garbevel.shmapp.main.presentation.me

import android.os.Bundle
import android.text.format.Formatter
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.garbevel.shmapp.home.R
import cn.garbevel.shmapp.main.MainNavigator
import cn.garbevel.shmapp.main.common.MainEventCenter

import com.android.base.app.ui.dismissLoadingDialogDelayed
import com.android.base.concurrent.DispatcherProvider
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.Files
import com.app.base.config.AppFileSystemKit
import com.app.base.data.app.AppDataSource
import com.app.base.debug.Debug
import com.app.base.widget.dialog.DialogManager
import com.app.base.widget.view.TextItemLayout

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SettingsFragment: Hilt_SettingsFragment() {

    @Inject
    lateinit var appDataSource:AppDataSource

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    @Inject
    lateinit var mainNavigator: MainNavigator

    override fun provideLayout() = R.layout.main_settings_fragment

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // Runs before the click listeners are set, so the cache-item tag is usually filled before
        // the user can tap it; until the IO work finishes, the tag is still null.
        loadCacheSize()

        requireView().findViewById<TextItemLayout>(R.id.settingsTilCleanCache)
            .setOnClickListener { clearAppCache() }

        requireView().findViewById<TextItemLayout>(R.id.settingsTilFeedback).onDebouncedClick {
            mainNavigator.showFeedBackUsPage()
        }
        requireView().findViewById<TextItemLayout>(R.id.settingsTilAbout).onDebouncedClick {
            mainNavigator.showAboutUsPage()
        }
        requireView().findViewById<TextItemLayout>(R.id.settingsTilLogout)
            .setOnClickListener { doLogout() }

        // The debug entry needs both flags to be true; in every other case it is hidden with
        // gone() and gets no click listener.
        if (Debug.isOpenDebug() && Debug.showDebugTools()) {
            requireView().findViewById<TextItemLayout>(R.id.settingsTilDebug).visible()
            requireView().findViewById<TextItemLayout>(R.id.settingsTilDebug).setOnClickListener {
                Debug.openAppDebugActivity(requireContext())
            }
        } else {
            requireView().findViewById<TextItemLayout>(R.id.settingsTilDebug).gone()
        }

    }

    private fun doLogout() {
        // Logout runs only from the dialog's positive button, so dismissing the dialog leaves the
        // session untouched.
        DialogManager.showConfirmDialog(this) {
            setMessage("确定退出登录？")
            setPositiveListener {
                // Clears the stored session before navigating, so the login page opens with no
                // logged-in data left.
                appDataSource.logout()
                mainNavigator.exitAndOpenLoginPage()
            }
        }
    }


    /**
     * 加载缓存大小
     */
    private fun loadCacheSize() {
        lifecycleScope.launch {
            // Sums the sizes of all clearable cache paths off the main thread and formats them in
            // the same block, for example 1536 bytes becoming a short text such as "1.5 kB".
            val (size, sizeText) = withContext(dispatcherProvider.io()) {
                val size = AppFileSystemKit.getAppClearableCachePathList()
                    .map { File(it) }
                    .sumOf { Files.sizeOf(it) }
                size to Formatter.formatFileSize(requireContext(), size)
            }
            // This raw Long is what clearAppCache reads; the formatted text is used only for
            // display.
            requireView().findViewById<TextItemLayout>(R.id.settingsTilCleanCache).setTag(size)
            // A size of zero shows an empty subtitle instead of a formatted zero.
            if (size == 0L) {
                requireView().findViewById<TextItemLayout>(R.id.settingsTilCleanCache).setSubtitle("")
            } else {
                requireView().findViewById<TextItemLayout>(R.id.settingsTilCleanCache)
                    .setSubtitle(sizeText)
            }

        }

    }

    /**
     * 清理缓存
     */
    private fun clearAppCache() {
        // Reads the byte count that loadCacheSize stored as the tag; null until it has, and then the
        // cache is cleared as for a non-zero size.
        val size = requireView().findViewById<TextItemLayout>(R.id.settingsTilCleanCache).tag as Long?
        if (size != null && size <= 0L) {
            // A stored size of zero or less stops here with a message, and nothing is deleted.
            showMessage("已经很干净了")
            return
        }
        lifecycleScope.launch {
            showLoadingDialog()
            // Deletes each cache path recursively on the IO dispatcher, so the loading dialog
            // stays shown while the deletion runs.
            withContext(dispatcherProvider.io()) {
                AppFileSystemKit.getAppClearableCachePathList()
                    .map { File(it) }
                    .forEach { it.deleteRecursively() }
            }
            // Blanks the subtitle and reports success only after the loading dialog closes.
            dismissLoadingDialogDelayed {
                requireView().findViewById<TextItemLayout>(R.id.settingsTilCleanCache).setSubtitle("")
                showMessage("清理成功")
            }
        }
    }

}
