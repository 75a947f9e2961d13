/*
 * Checks AutoPermissionRequester for CAMERA and READ_CONTACTS. Permissions are pre-granted through
 * the shadow application. The request the activity sent to the system is read back from the shadow
 * activity, and its answer is fed in through onRequestPermissionsResult with the same request
 * code. A counter records onGranted calls, and a field keeps the list given to onDenied, so each
 * test can check which callback ran.
 */
package com.android.base.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoPermissionRequesterTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var granted = 0
    /**
     * Stays null unless onDenied runs.
     */
    private var denied: List<String>? = null

    private fun request() = AutoPermissionRequester.with(activity)
        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS)
        .onGranted(OnAllPermissionGrantedListener { granted++ })
        .onDenied { denied = it }
        .request()

    @Test
    fun `permissions already held are granted without asking`() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS)
        request()
        assertEquals(1, granted)
        // No system request was made when both permissions were already held.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun `only missing permissions are asked for and a refusal reaches onDenied`() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        request()
        val asked = shadowOf(activity).lastRequestedPermission
        // Only the missing permission is sent, not the one already held.
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())

        // The result is passed back with the request's own code, which is how it reaches the
        // requester's callbacks.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(0, granted)
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), denied)
    }

    @Test
    fun `granting in the system dialog runs onGranted`() {
        request()
        val asked = shadowOf(activity).lastRequestedPermission
        // Every requested permission is answered as granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertEquals(1, granted)
        assertNull(denied)
    }
}
