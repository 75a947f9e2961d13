package com.android.base.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Shows either its content (the children it is declared with) or one state in their place: loading
 * (a progress bar), or empty / error (the state's message and, when it has one, an action button
 * that reports the state to [onRetry]). The texts come from [config].
 */
class StateLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This default redraws only this layout. RefreshListController replaces it with its own
     * config.
     */
    var config: StateLayoutConfig = StateLayoutConfig { refresh() }

    var onRetry: ((state: Int) -> Unit)? = null

    /** The state shown, [StateLayoutConfig.CONTENT] at first. */
    var currentState: Int = StateLayoutConfig.CONTENT
        /**
         * Changed only through show.
         */
        private set

    /**
     * Built on the first non-content state and reused afterwards. The lateinit views below are set
     * at the same time.
     */
    private var stateView: LinearLayout? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var messageView: TextView
    private lateinit var actionView: Button

    /**
     * Redraws even when the state is unchanged.
     */
    fun show(state: Int) {
        currentState = state
        refresh()
    }

    /** The content: every child but the state view. */
    private val contentViews: List<View>
        get() = (0 until childCount).map { getChildAt(it) }.filter { it !== stateView }

    /** Redraws the current state, for example after its texts changed. */
    fun refresh() {
        val state = currentState
        // Content returns before the lateinit views are touched, because they may not exist yet.
        if (state == StateLayoutConfig.CONTENT) {
            contentViews.forEach { it.visibility = View.VISIBLE }
            stateView?.visibility = View.GONE
            return
        }
        contentViews.forEach { it.visibility = View.GONE }
        // Added as the last child, so it is drawn above the content views.
        val view = stateView ?: createStateView().also { stateView = it }
        view.visibility = View.VISIBLE
        if (state == StateLayoutConfig.LOADING) {
            progressBar.visibility = View.VISIBLE
            messageView.visibility = View.GONE
            actionView.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            // A state with no message gets "", which hides the text. A state with neither a
            // message nor an action shows an empty view.
            val message = config.messageOf(state)
            messageView.text = message
            messageView.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
            // EMPTY has no action by default, so the empty state has no button.
            val action = config.actionOf(state)
            actionView.text = action
            actionView.visibility = if (action.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun createStateView(): LinearLayout {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        progressBar = ProgressBar(context)
        messageView = TextView(context).apply { gravity = Gravity.CENTER }
        actionView = Button(context).apply {
            // Reads currentState at click time, not at the time the button was created.
            setOnClickListener { onRetry?.invoke(currentState) }
        }
        layout.addView(progressBar)
        layout.addView(messageView)
        layout.addView(actionView)
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return layout
    }

}
