package com.app.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications, and the way to the screen where they can
 * allow it.
 */
object NotificationsUtils {

    @JvmStatic
    fun isNotifyEnabled(context: Context): Boolean {
        // Only the app-wide switch. With a single channel turned off, this still returns true.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Opens the app's notification settings; where the system has no such screen, the app's
     * details screen.
     */
    @JvmStatic
    fun openSetScreen(activity: Activity) {
        val packageName = activity.packageName
        // Before O there is no public extra. Older settings screens read the package and uid from
        // these keys instead.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("app_package", packageName)
                .putExtra("app_uid", activity.applicationInfo.uid)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This fallback is not guarded. If even the details screen is missing, the exception
            // reaches the caller.
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
        }
    }
}
