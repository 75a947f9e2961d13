package cn.garbevel.shmapp.publish.presentation.location

/** The base-library class that this package's sources name BaseUiFragment without an import. */
typealias BaseUiFragment = com.android.base.app.fragment.BaseFragment
