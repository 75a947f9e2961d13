/*
 * Lets a lifecycle owner bind RxJava streams to its own lifecycle. Each extension passes the
 * stream and the owner to AutoDisposeUtils.bindLifecycle and returns the matching subscribe proxy.
 * Overloads that take a Lifecycle.Event also forward that event. Overloads without one leave the
 * choice of end point to AutoDisposeUtils.
 */
package com.android.base.rx.autodispose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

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
 * Implementers call these functions inside their own body. There, this@AutoDisposeLifecycleOwnerEx
 * names the owner, because plain this is the stream receiver.
 */
interface AutoDisposeLifecycleOwnerEx : LifecycleOwner {
    fun Completable.autoDispose(): CompletableSubscribeProxy =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx)

    fun <T> Flowable<T>.autoDispose(): FlowableSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx)

    fun <T> Maybe<T>.autoDispose(): MaybeSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx)

    fun <T> Observable<T>.autoDispose(): ObservableSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx)

    /**
     * Each autoDisposeOn overload passes the caller's event as an extra argument to bindLifecycle.
     */
    fun Completable.autoDisposeOn(event: Lifecycle.Event): CompletableSubscribeProxy =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx, event)


    fun <T> Flowable<T>.autoDisposeOn(event: Lifecycle.Event): FlowableSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx, event)

    fun <T> Maybe<T>.autoDisposeOn(event: Lifecycle.Event): MaybeSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx, event)

    fun <T> Observable<T>.autoDisposeOn(event: Lifecycle.Event): ObservableSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx, event)

    /**
     * For Single, the binding without an event is named autoDisposeOn rather than autoDispose.
     * Callers write single.autoDisposeOn() and get the same call shape as the event-less overloads
     * above.
     */
    fun <T> Single<T>.autoDisposeOn(): SingleSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx)

    fun <T> Single<T>.autoDisposeOn(event: Lifecycle.Event): SingleSubscribeProxy<T> =
            AutoDisposeUtils.bindLifecycle(this, this@AutoDisposeLifecycleOwnerEx, event)


}
