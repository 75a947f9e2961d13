package com.android.base.utils

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The application context for the base library: the running application (ActivityThread.currentApplication), or
 * the one the application passed to [init] when that look-up fails.
 */
object BaseUtils {

    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getAppContext(): Context = currentApplication() ?: application
        ?: throw IllegalStateException("BaseUtils: no application yet, call BaseUtils.init(application) first")

    private val currentApplicationMethod by lazy {
        try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
        } catch (e: Exception) {
            null
        }
    }

    private fun currentApplication(): Application? = try {
        currentApplicationMethod?.invoke(null) as Application?
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getResources(): Resources = getAppContext().resources

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = getResources().displayMetrics
}
