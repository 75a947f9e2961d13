package com.android.base.utils

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The application context for the base library: the running application (ActivityThread.currentApplication; blankj's
 * Utils.getApp keeps the first application it was given, where a test run makes one a test).
 */
object BaseUtils {

    /**
     * Throws IllegalStateException when no application exists yet or the reflective lookup failed.
     */
    @JvmStatic
    fun getAppContext(): Context = currentApplication() ?: throw IllegalStateException("BaseUtils: no application yet")

    /**
     * Looked up once; null when the class or method is missing, and then every call of
     * getAppContext throws.
     */
    private val currentApplicationMethod by lazy {
        try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
        } catch (e: Exception) {
            null
        }
    }

    private fun currentApplication(): Application? = try {
        // A static method, hence the null receiver.
        currentApplicationMethod?.invoke(null) as Application?
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getResources(): Resources = getAppContext().resources

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = getResources().displayMetrics
}
