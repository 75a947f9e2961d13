package com.app.base.app

/** The app's plain fragment base: the base library's fragment base. */
typealias AppBaseFragment = com.android.base.app.fragment.BaseFragment
