/*
 * Activity extensions that switch status bar appearance through QMUI's helper, returning its
 * Boolean result unchanged.
 */
package com.app.base.app

import android.app.Activity

import com.qmuiteam.qmui.util.QMUIStatusBarHelper

fun Activity.setStatusBarLightMode(): Boolean {
    //暗色
    return QMUIStatusBarHelper.setStatusBarLightMode(this)
}

fun Activity.setStatusBarDarkMode(): Boolean {
    //亮色
    return QMUIStatusBarHelper.setStatusBarDarkMode(this)
}
