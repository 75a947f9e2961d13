package com.android.base.app.fragment

import android.os.Bundle
import com.android.base.app.activity.BaseActivity
import com.app.base.R

/** A BaseActivity with the app_base_activity container, for the UI base tests. */
class TestHostActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because an AppCompat activity needs an AppCompat theme when
        // it is created.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun provideLayout(): Int = R.layout.app_base_activity

    override fun hasRouterParams() = false

}
