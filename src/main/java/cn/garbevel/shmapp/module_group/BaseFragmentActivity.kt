package cn.garbevel.shmapp.module_group

/** The base-library class that this package's sources name BaseFragmentActivity without an import. */
typealias BaseFragmentActivity = com.android.base.app.activity.BaseActivity
