package cn.garbevel.shmapp.launcher

/** The base-library class that this package's sources name BaseActivity without an import. */
typealias BaseActivity = com.android.base.app.activity.BaseActivity
