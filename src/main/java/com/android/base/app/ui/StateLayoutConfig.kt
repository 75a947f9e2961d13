/*
 * Keeps the message and action-button texts of the state layout in two maps keyed by the state
 * constants below, each map starting with default texts. Every setter writes one entry and then
 * calls onChanged so that the owner can redraw. A lookup for a state with no entry falls back to
 * an empty text.
 */
package com.android.base.app.ui

/**
 * Texts of the state layout per state ([StateLayoutConfig.EMPTY], [StateLayoutConfig.ERROR] ...):
 * the message, and the action button text (an empty action hides the button). Setters chain.
 */
class StateLayoutConfig internal constructor(private val onChanged: () -> Unit) {

    private val messages = mutableMapOf<Int, CharSequence>(
            EMPTY to "暂无数据",
            ERROR to "加载失败",
            NET_ERROR to "网络异常",
            SERVER_ERROR to "服务器异常"
    )

    /**
     * EMPTY has no entry here, so by default actionOf(EMPTY) gives an empty action and the empty
     * state shows no button.
     */
    private val actions = mutableMapOf<Int, CharSequence>(
            ERROR to "重试",
            NET_ERROR to "重试",
            SERVER_ERROR to "重试"
    )

    fun setStateMessage(state: Int, message: CharSequence): StateLayoutConfig {
        messages[state] = message
        // onChanged runs after the write, so the callback already reads the new text.
        onChanged()
        return this
    }

    fun setStateAction(state: Int, action: CharSequence): StateLayoutConfig {
        actions[state] = action
        onChanged()
        return this
    }

    fun messageOf(state: Int): CharSequence = messages[state] ?: ""

    fun actionOf(state: Int): CharSequence = actions[state] ?: ""

    companion object {
        const val CONTENT = 1
        const val LOADING = 2
        const val ERROR = 3
        const val EMPTY = 4
        const val NET_ERROR = 5
        const val SERVER_ERROR = 6
    }

}
