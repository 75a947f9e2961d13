package com.android.base.permission

/** Called once every requested permission is granted. */
fun interface OnAllPermissionGrantedListener {
    /**
     * A fun interface, so Kotlin and Java callers can pass a lambda.
     */
    fun onAllPermissionGranted()
}
