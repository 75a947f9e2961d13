package com.app.base.widget.dialog

import com.android.base.foundation.common.ActFragWrapper

/**
 * @Description: 快速Dialog
 */
class TipsDialogBuilder(private val actFragWrapper: ActFragWrapper) {

    /**
     * 类型
     */
    @TipsType
    var type: Int = TYPE_SUCCESS

    /**
     * message
     * Note 请在该 Builder 中调用
     * 会被 messageId 替换
     */
    var message: CharSequence = "debug：请设置message"

    /**
     * message
     */
    var messageId: Int = 0
        set(value) {
            // Setting an id overwrites message at once; the id itself is never stored, so reading
            // messageId always returns 0.
            message = actFragWrapper.context.getText(value)
        }

    /**
     * 相关事件（在消失时调用）
     */
    var onDismiss: (() -> Unit)? = null
    /**
     * Delay before the tip closes by itself, in milliseconds.
     */
    var autoDismissMillisecond: Long = 1500L

    // Callers also write setMessage(..)/setType(..)/setOnDismiss {..}; the JVM names keep them apart from the setters.
    @JvmName("message") fun setMessage(message: CharSequence) { this.message = message }
    @JvmName("type") fun setType(@TipsType type: Int) { this.type = type }
    @JvmName("onDismiss") fun setOnDismiss(onDismiss: (() -> Unit)?) { this.onDismiss = onDismiss }

    companion object {
        const val TYPE_SUCCESS = 1
        const val TYPE_FAILURE = 2
        const val TYPE_WARNING = 3
    }
}
