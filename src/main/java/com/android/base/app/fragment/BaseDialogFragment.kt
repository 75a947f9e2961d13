/*
 * Gives dialog fragments one inflated layout that is reused each time the view is created, a hook
 * that runs only for the first view, and loading-dialog and message methods handed on to a
 * LoadingViewImpl. The viewPrepared flag is never reset, so onViewPrepared runs once per fragment
 * instance.
 */
package com.android.base.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.android.base.app.ui.LoadingView
import com.android.base.app.ui.LoadingViewImpl
import com.android.base.rx.autodispose.AutoDisposeLifecycleOwnerEx

/**
 * The dialog-fragment base: as [BaseFragment], its [provideLayout] view is inflated once and
 * [onViewPrepared] runs when it is first created; the view is shown in the fragment's dialog.
 */
open class BaseDialogFragment : AppCompatDialogFragment(), LoadingView, AutoDisposeLifecycleOwnerEx {

    private var layoutView: View? = null
    private var viewPrepared = false

    /**
     * The context is passed as a lambda because, when this property is initialised, the fragment
     * is not yet attached and has no context.
     */
    private val loadingView: LoadingView = LoadingViewImpl { context }

    open fun provideLayout(): Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val cached = layoutView
        if (cached != null) {
            (cached.parent as? ViewGroup)?.removeView(cached)
            return cached
        }
        // Without a layout id the framework's own onCreateView result is used, and nothing is
        // cached.
        val layout = provideLayout() ?: return super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layout, container, false).also { layoutView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Since the cached view is returned on later creations, this check keeps setup from
        // running twice on the same views.
        if (!viewPrepared) {
            viewPrepared = true
            onViewPrepared(view, savedInstanceState)
        }
    }

    protected open fun onViewPrepared(view: View, savedInstanceState: Bundle?) {}

    override fun showLoadingDialog() = loadingView.showLoadingDialog()

    override fun showLoadingDialog(message: CharSequence) = loadingView.showLoadingDialog(message)

    override fun dismissLoadingDialog() = loadingView.dismissLoadingDialog()

    override fun dismissLoadingDialog(minimumMills: Long, onDismiss: (() -> Unit)?) =
            loadingView.dismissLoadingDialog(minimumMills, onDismiss)

    override fun showMessage(message: CharSequence) = loadingView.showMessage(message)

    override fun onDestroy() {
        loadingView.dismissLoadingDialog()
        super.onDestroy()
    }

}
