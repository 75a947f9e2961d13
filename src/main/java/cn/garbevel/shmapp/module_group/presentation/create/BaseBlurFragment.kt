package cn.garbevel.shmapp.module_group.presentation.create

/** The base-library class that this package's sources name BaseBlurFragment without an import. */
typealias BaseBlurFragment = com.android.base.app.fragment.BaseFragment
