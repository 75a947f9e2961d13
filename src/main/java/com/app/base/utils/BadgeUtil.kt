/*
 * Pushes an unread count to the launcher icon by two independent routes, tried in turn: a
 * broadcast that names the app's launch activity, then a call into Huawei's launcher settings
 * provider. Each route sits in its own try, so a launcher that rejects one still gets the other.
 */
package com.app.base.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import timber.log.Timber

/**
 * The unread count on the launcher icon, for the launchers that support one: the
 * BADGE_COUNT_UPDATE broadcast (Samsung, LG, HTC, Sony, ...) and Huawei's launcher provider.
 * [setBadgeCount] with 0 or less clears the badge.
 */
object BadgeUtil {

    @JvmStatic
    fun setBadgeCount(context: Context, count: Int, @DrawableRes iconRes: Int) {
        // Clamped to 0..99, so 150 is sent as 99 and -3 as 0.
        val badgeCount = count.coerceIn(0, 99)
        // Without a launch activity for this package there is no component to name, so nothing is
        // sent.
        val launcher = launcherComponent(context) ?: return
        Timber.d("badge $badgeCount (icon $iconRes)")
        try {
            context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                putExtra("badge_count", badgeCount)
                putExtra("badge_count_package_name", launcher.packageName)
                putExtra("badge_count_class_name", launcher.className)
            })
        } catch (e: Exception) {
            Timber.w(e, "badge broadcast")
        }
        // Runs even when the broadcast failed; launchers without this provider make the call
        // throw, and that is ignored.
        try {
            val extras = Bundle().apply {
                putString("package", launcher.packageName)
                putString("class", launcher.className)
                putInt("badgenumber", badgeCount)
            }
            context.contentResolver.call(
                android.net.Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, extras
            )
        } catch (e: Exception) {
            // not a Huawei launcher
        }
    }

    @JvmStatic
    fun resetBadgeCount(context: Context, @DrawableRes iconRes: Int) {
        setBadgeCount(context, 0, iconRes)
    }

    private fun launcherComponent(context: Context): ComponentName? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
    }
}
