/*
 * Wraps Rx streams as AutoDispose proxies whose scope is a Completable built from a
 * LifecycleOwner. When a proxy is subscribed, the scope reads the owner's state and picks the end
 * event. It then completes at once, or later when a lifecycle observer sees that event or
 * ON_DESTROY. Observers are added and removed only on the main thread.
 */
package com.android.base.rx.autodispose

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Binds streams to a [LifecycleOwner]: the subscription is disposed at [Lifecycle.Event] `until`, or, when none is
 * given, at the event that ends the state the owner is in when subscribing (created: ON_DESTROY, started: ON_STOP,
 * resumed: ON_PAUSE). Subscribing to a destroyed owner disposes at once.
 */
object AutoDisposeUtils {

    fun bindLifecycle(source: Completable, owner: LifecycleOwner, until: Lifecycle.Event? = null): CompletableSubscribeProxy =
        source.`as`(AutoDispose.autoDisposable<Any>(scopeOf(owner, until)))

    fun <T> bindLifecycle(source: Flowable<T>, owner: LifecycleOwner, until: Lifecycle.Event? = null): FlowableSubscribeProxy<T> =
        source.`as`(AutoDispose.autoDisposable(scopeOf(owner, until)))

    fun <T> bindLifecycle(source: Maybe<T>, owner: LifecycleOwner, until: Lifecycle.Event? = null): MaybeSubscribeProxy<T> =
        source.`as`(AutoDispose.autoDisposable(scopeOf(owner, until)))

    fun <T> bindLifecycle(source: Observable<T>, owner: LifecycleOwner, until: Lifecycle.Event? = null): ObservableSubscribeProxy<T> =
        source.`as`(AutoDispose.autoDisposable(scopeOf(owner, until)))

    fun <T> bindLifecycle(source: Single<T>, owner: LifecycleOwner, until: Lifecycle.Event? = null): SingleSubscribeProxy<T> =
        source.`as`(AutoDispose.autoDisposable(scopeOf(owner, until)))

    /**
     * Maps the state at subscribe time to the event that leaves it. For example, subscribing while
     * STARTED disposes at ON_STOP; DESTROYED has no later event.
     */
    private fun endEventOf(state: Lifecycle.State): Lifecycle.Event? = when (state) {
        Lifecycle.State.DESTROYED -> null
        Lifecycle.State.INITIALIZED, Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
        Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
        Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
    }

    private fun scopeOf(owner: LifecycleOwner, until: Lifecycle.Event?): ScopeProvider = ScopeProvider {
        // The state is read inside create, so it is the state when the stream is subscribed, not
        // when bindLifecycle was called.
        Completable.create { emitter ->
            val lifecycle = owner.lifecycle
            val state = lifecycle.currentState
            val endEvent = until ?: endEventOf(state)
            // A destroyed owner completes at once even when until is given, since no further event
            // will come.
            if (endEvent == null || state == Lifecycle.State.DESTROYED) {
                emitter.onComplete()
                return@create
            }
            val observer = LifecycleEventObserver { _, event ->
                if (event == endEvent || event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onComplete()
                }
            }
            // Off the main thread, the observer is added later by a posted message, so an event
            // that fires before then is not seen.
            onMain { lifecycle.addObserver(observer) }
            // Cancelling the scope removes the observer, also by way of the main thread.
            emitter.setCancellable { onMain { lifecycle.removeObserver(observer) } }
        }
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Handler(Looper.getMainLooper()).post(action)
        }
    }

}
