package com.android.sdk.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permission requests through the host activity:
 * `AutoPermission.with(fragment).runtime().permission(p).onGranted { }.onDenied { denied -> }.start()`.
 * Permissions already held are not asked for again; the system dialog is shown for the others, and
 * onGranted runs only when every permission is granted, onDenied with the ones refused otherwise.
 */
class AutoPermission private constructor(
    private val contextProvider: () -> Context,
    private val registryProvider: () -> ActivityResultRegistry
) {

    fun runtime(): Request = Request()

    inner class Request internal constructor() {

        private val permissions = LinkedHashSet<String>()
        private var onGranted: (() -> Unit)? = null
        private var onDenied: ((List<String>) -> Unit)? = null

        fun permission(vararg permission: String): Request {
            permissions.addAll(permission)
            return this
        }

        fun onGranted(action: () -> Unit): Request {
            onGranted = action
            return this
        }

        fun onDenied(action: (denied: List<String>) -> Unit): Request {
            onDenied = action
            return this
        }

        fun start() {
            val context = contextProvider()
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                onGranted?.invoke()
                return
            }
            val registry = registryProvider()
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register(
                "auto_permission#" + nextKey.getAndIncrement(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                val denied = missing.filter { result[it] != true }
                if (denied.isEmpty()) onGranted?.invoke() else onDenied?.invoke(denied)
            }
            launcher.launch(missing.toTypedArray())
        }
    }

    companion object {

        private val nextKey = AtomicInteger()

        @JvmStatic
        fun with(activity: ComponentActivity): AutoPermission =
            AutoPermission({ activity }, { activity.activityResultRegistry })

        @JvmStatic
        fun with(fragment: Fragment): AutoPermission =
            AutoPermission({ fragment.requireContext() }, { fragment.requireActivity().activityResultRegistry })
    }
}
