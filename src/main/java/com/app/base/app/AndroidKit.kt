/*
 * Gathers network connectivity, the app version name and manifest meta-data lookup into one
 * injectable singleton, so callers reach these utilities through dependency injection.
 */
package com.app.base.app

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.NetworkUtils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidKit @Inject constructor() {

    fun isConnected(): Boolean {
        return NetworkUtils.isConnected()
    }

    fun getAppVersionName(): String {
        return AppUtils.getAppVersionName()
    }

    /**
     * Reads the value stored under key in the application's manifest meta-data.
     */
    fun getManifestValue(key: String): String {
        return MetaDataUtils.getMetaDataInApp(key)
    }

}
