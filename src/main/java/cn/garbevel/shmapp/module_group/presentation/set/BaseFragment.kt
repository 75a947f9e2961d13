package cn.garbevel.shmapp.module_group.presentation.set

/** The base-library class that this package's sources name BaseFragment without an import. */
typealias BaseFragment = com.android.base.app.fragment.BaseFragment
