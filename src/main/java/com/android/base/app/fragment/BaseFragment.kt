package com.android.base.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.android.base.app.ui.LoadingView
import com.android.base.app.ui.LoadingViewImpl
import com.android.base.rx.autodispose.AutoDisposeLifecycleOwnerEx
import com.android.base.rx.autodispose.AutoDisposeUtils
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The fragment base: the layout of [provideLayout] is inflated once and kept while the fragment
 * lives, and [onViewPrepared] runs when it is first created. It takes part in the activity's back
 * dispatch ([handleBackPress]), shows a loading dialog and messages, and binds Rx streams to its
 * lifecycle (autoDispose).
 */
open class BaseFragment : Fragment(), LoadingView, OnBackPressListener, AutoDisposeLifecycleOwnerEx {

    private var layoutView: View? = null
    private var viewPrepared = false
    private var reuseView = true

    /**
     * The context is read when a dialog is shown. It is null while the fragment is detached.
     */
    private val loadingView: LoadingView = LoadingViewImpl { context }

    /** The layout resource of this fragment; null to create no view. */
    open fun provideLayout(): Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val cached = layoutView
        // With reuse on, the same view and its state come back after the view is recreated, for
        // example on back-stack return.
        if (cached != null && reuseView) {
            (cached.parent as? ViewGroup)?.removeView(cached)
            return cached
        }
        val layout = provideLayout() ?: return super.onCreateView(inflater, container, savedInstanceState)
        // A fresh view needs onViewPrepared again, so the flag is reset.
        viewPrepared = false
        return inflater.inflate(layout, container, false).also { layoutView = it }
    }

    /** Whether the view is kept and handed back when the view is created again (the default); false inflates anew. */
    fun setReuseView(reuse: Boolean) {
        reuseView = reuse
    }

    /** Looks a view up in this fragment's layout, which stays kept until the fragment is destroyed. */
    fun <V : View> findViewById(@IdRes id: Int): V = requireNotNull(layoutView).findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewPrepared) {
            viewPrepared = true
            onViewPrepared(view, savedInstanceState)
        }
    }

    /** Runs once, when the fragment's view is first created. */
    protected open fun onViewPrepared(view: View, savedInstanceState: Bundle?) {}

    /**
     * Offers the press to this fragment's visible children; by default the fragment itself consumes
     * nothing, so the activity goes back.
     */
    override fun handleBackPress(): Boolean {
        // The child fragment manager cannot be used before the fragment is attached, so an unadded
        // fragment consumes nothing.
        if (!isAdded) return false
        return dispatchBackPress(childFragmentManager)
    }

    /** Goes back as the back key does. */
    open fun onBackPressed() {
        // Does nothing while the fragment is detached from its activity.
        activity?.onBackPressed()
    }

    override fun showLoadingDialog() = loadingView.showLoadingDialog()

    override fun showLoadingDialog(message: CharSequence) = loadingView.showLoadingDialog(message)

    override fun dismissLoadingDialog() = loadingView.dismissLoadingDialog()

    override fun dismissLoadingDialog(minimumMills: Long, onDismiss: (() -> Unit)?) =
            loadingView.dismissLoadingDialog(minimumMills, onDismiss)

    override fun showMessage(message: CharSequence) = loadingView.showMessage(message)

    override fun onDestroy() {
        // Dismissed here so that no loading dialog outlives the fragment.
        loadingView.dismissLoadingDialog()
        super.onDestroy()
    }

    /**
     * Each overload gets its own JVM name, so Java callers see one method per stream type.
     */
    @JvmName("autoDisposeFlowable")
    fun <T> autoDispose(source: Flowable<T>): FlowableSubscribeProxy<T> = AutoDisposeUtils.bindLifecycle(source, this)

    @JvmName("autoDisposeObservable")
    fun <T> autoDispose(source: Observable<T>): ObservableSubscribeProxy<T> = AutoDisposeUtils.bindLifecycle(source, this)

    @JvmName("autoDisposeSingle")
    fun <T> autoDispose(source: Single<T>): SingleSubscribeProxy<T> = AutoDisposeUtils.bindLifecycle(source, this)

    @JvmName("autoDisposeMaybe")
    fun <T> autoDispose(source: Maybe<T>): MaybeSubscribeProxy<T> = AutoDisposeUtils.bindLifecycle(source, this)

    @JvmName("autoDisposeCompletable")
    fun autoDispose(source: Completable): CompletableSubscribeProxy = AutoDisposeUtils.bindLifecycle(source, this)

}
