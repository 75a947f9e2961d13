package com.app.base.debug

import android.app.AlertDialog
import android.content.Context
import com.app.base.BuildConfig

/**
 * Debug switches of the build (BuildConfig) and the debug tools: the environment switcher.
 */
object Debug {

    fun isOpenDebug(): Boolean = BuildConfig.openDebug

    /**
     * Turning on debug also turns on logging, even when openLog is off.
     */
    fun isOpenLog(): Boolean = BuildConfig.openLog || BuildConfig.openDebug

    fun showDebugTools(): Boolean = BuildConfig.showDebugTools

    /** Runs [action] (usually a log line) only when logging is switched on. */
    fun ifOpenLog(action: () -> Unit) {
        // When logging is off, action never runs, so building the log text costs nothing.
        if (isOpenLog()) {
            action()
        }
    }

    /**
     * The debug page: pick a category of ENVS.kt, then the environment to use for it; the choice applies to
     * what is built afterwards (a restart of the app picks up a new API host).
     */
    fun openAppDebugActivity(context: Context) {
        // categories() answers a copy, so environments registered while the dialog is open do not
        // shift its items.
        val categories = EnvironmentContext.categories()
        // This list fixes the item order, so the clicked index `which` maps back to its category;
        // environments[index] relies on the same order.
        val names = categories.keys.toList()
        AlertDialog.Builder(context)
            .setTitle("环境切换")
            .setItems(names.map { "$it: ${EnvironmentContext.selected(it).name}" }.toTypedArray()) { _, which ->
                val category = names[which]
                val environments = categories.getValue(category)
                AlertDialog.Builder(context)
                    .setTitle(category)
                    .setItems(environments.map { "${it.name} ${it.url}" }.toTypedArray()) { _, index ->
                        EnvironmentContext.select(category, environments[index].tag)
                    }
                    .show()
            }
            .show()
    }

}
