/*
 * A fluent builder that collects permissions and callbacks, then hands them all to
 * AutoPermission's runtime request when request is called. The setters only store values, so their
 * order among themselves does not matter, but they must come before request.
 */
package com.android.base.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.sdk.permission.AutoPermission

/**
 * `AutoPermissionRequester.with(host).permission(a, b).onGranted { }.onDenied { }.request()`: asks for the
 * permissions not held yet; onGranted runs once all of them are granted, onDenied when any is refused.
 */
class AutoPermissionRequester private constructor(private val autoPermission: AutoPermission) {

    private var permissions: Array<out String> = emptyArray()
    private var onGranted: OnAllPermissionGrantedListener? = null
    private var onDenied: ((List<String>) -> Unit)? = null

    fun permission(vararg permissions: String): AutoPermissionRequester {
        // Each call replaces the earlier list; calls do not add up.
        this.permissions = permissions
        return this
    }

    /**
     * A later onGranted call, through either overload, replaces the earlier listener.
     */
    fun onGranted(listener: OnAllPermissionGrantedListener): AutoPermissionRequester {
        onGranted = listener
        return this
    }

    fun onGranted(action: () -> Unit): AutoPermissionRequester {
        onGranted = OnAllPermissionGrantedListener(action)
        return this
    }

    fun onDenied(action: (denied: List<String>) -> Unit): AutoPermissionRequester {
        onDenied = action
        return this
    }

    fun request() {
        // The callbacks read the onGranted and onDenied fields only when the result arrives, so if
        // either is null that outcome does nothing.
        autoPermission.runtime()
            .permission(*permissions)
            .onGranted { onGranted?.onAllPermissionGranted() }
            .onDenied { onDenied?.invoke(it) }
            .start()
    }

    companion object {

        @JvmStatic
        fun with(activity: FragmentActivity): AutoPermissionRequester = AutoPermissionRequester(AutoPermission.with(activity))

        @JvmStatic
        fun with(fragment: Fragment): AutoPermissionRequester = AutoPermissionRequester(AutoPermission.with(fragment))
    }
}
