package com.android.base.app.activity

import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.android.base.app.fragment.dispatchBackPress
import com.android.base.app.ui.LoadingView
import com.android.base.app.ui.LoadingViewImpl
import com.android.base.rx.autodispose.AutoDisposeLifecycleOwnerEx

/**
 * The activity base. onCreate: the route's @Autowired extras are injected ([hasRouterParams]),
 * [initialize] runs before the framework's onCreate, then the [provideLayout] content is set, the
 * status bar is tinted ([tintStatusBar]) and [setUpLayout] runs.
 *
 * Back is offered first to the visible fragments (handleBackPress); when none consumes it,
 * [superOnBackPressed] does the default back.
 */
open class BaseActivity : AppCompatActivity(), LoadingView, AutoDisposeLifecycleOwnerEx {

    /**
     * The context is supplied lazily, through a function.
     */
    private val loadingView: LoadingView = LoadingViewImpl { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first, so the @Autowired fields are already set in initialize.
        if (hasRouterParams()) {
            ARouter.getInstance().inject(this)
        }
        // Runs before the framework's onCreate, which restores fragments and needs the theme
        // already set.
        initialize(savedInstanceState)
        super.onCreate(savedInstanceState)
        // Null sets no content view.
        provideLayout()?.let { setContentView(it) }
        if (tintStatusBar()) {
            tintStatusBarColor()
        }
        setUpLayout(savedInstanceState)
    }

    /** The content layout; null to set none. */
    protected open fun provideLayout(): Int? = null

    /** Whether the activity reads @Autowired extras of its route. */
    protected open fun hasRouterParams(): Boolean = true

    /** Whether the status bar takes the theme's colorPrimaryDark. */
    protected open fun tintStatusBar(): Boolean = true

    /** Runs before the framework's onCreate (no view yet). */
    protected open fun initialize(savedInstanceState: Bundle?) {}

    /** Runs after the content view is set. */
    protected open fun setUpLayout(savedInstanceState: Bundle?) {}

    private fun tintStatusBarColor() {
        val value = TypedValue()
        // With references resolved, only a color value passes. A reference to anything else, such
        // as a color state list, leaves the bar as it is.
        if (theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true) &&
                value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // The status bar color is set on the window.
            window.statusBarColor = value.data
        }
    }

    override fun onBackPressed() {
        // Visible fragments get the press first. If one consumes it, the activity does nothing
        // more.
        if (dispatchBackPress(supportFragmentManager)) {
            return
        }
        superOnBackPressed()
    }

    /** The default back: pops the fragment back stack, or finishes. */
    open fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun showLoadingDialog() = loadingView.showLoadingDialog()

    override fun showLoadingDialog(message: CharSequence) = loadingView.showLoadingDialog(message)

    override fun dismissLoadingDialog() = loadingView.dismissLoadingDialog()

    override fun dismissLoadingDialog(minimumMills: Long, onDismiss: (() -> Unit)?) =
            loadingView.dismissLoadingDialog(minimumMills, onDismiss)

    override fun showMessage(message: CharSequence) = loadingView.showMessage(message)

    override fun onDestroy() {
        // Dismissed here so that no loading dialog outlives the activity.
        loadingView.dismissLoadingDialog()
        super.onDestroy()
    }

}
