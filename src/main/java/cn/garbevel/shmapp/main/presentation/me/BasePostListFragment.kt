package cn.garbevel.shmapp.main.presentation.me

/** The base-library class that this package's sources name BasePostListFragment without an import. */
typealias BasePostListFragment = com.android.base.app.fragment.BaseListFragment
