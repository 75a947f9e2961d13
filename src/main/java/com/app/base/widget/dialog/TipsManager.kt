package com.app.base.widget.dialog

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * Short messages for the user, shown as a toast. Safe to call from any thread: off the main
 * thread the toast is posted to it. An empty message shows nothing.
 */
object TipsManager {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun showMessage(message: CharSequence?) {
        if (message.isNullOrEmpty()) {
            return
        }
        // On the main thread the toast shows at once; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun showMessage(messageId: Int) {
        // An unknown id throws Resources.NotFoundException before anything shows.
        showMessage(Utils.getApp().getText(messageId))
    }
}
