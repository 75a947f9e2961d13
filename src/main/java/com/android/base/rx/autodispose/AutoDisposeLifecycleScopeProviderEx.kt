/*
 * Gives a LifecycleScopeProvider extensions that make RxJava streams dispose within the provider's
 * scope. Each function builds AutoDispose.autoDisposable from the provider and applies it through
 * the stream's as converter, which returns a subscribe proxy. There are no event overloads, so the
 * end of the subscription is decided from the provider.
 */
package com.android.base.rx.autodispose

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.lifecycle.LifecycleScopeProvider

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Each function's own type parameter T shadows the interface's T. The element type of a stream is
 * therefore unrelated to the provider's lifecycle event type.
 */
interface AutoDisposeLifecycleScopeProviderEx<T> : LifecycleScopeProvider<T> {
    /**
     * Completable emits no items, so nothing fixes autoDisposable's type argument. It is given
     * explicitly as Any.
     */
    fun Completable.autoDispose(): CompletableSubscribeProxy =
            this.`as`<CompletableSubscribeProxy>(
                    AutoDispose.autoDisposable<Any>(this@AutoDisposeLifecycleScopeProviderEx)
            )

    fun <T> Flowable<T>.autoDispose(): FlowableSubscribeProxy<T> =
            this.`as`<FlowableSubscribeProxy<T>>(
                    AutoDispose.autoDisposable(this@AutoDisposeLifecycleScopeProviderEx)
            )

    fun <T> Maybe<T>.autoDispose(): MaybeSubscribeProxy<T> =
            this.`as`<MaybeSubscribeProxy<T>>(
                    AutoDispose.autoDisposable(this@AutoDisposeLifecycleScopeProviderEx)
            )

    fun <T> Observable<T>.autoDispose(): ObservableSubscribeProxy<T> =
            this.`as`<ObservableSubscribeProxy<T>>(
                    AutoDispose.autoDisposable(this@AutoDisposeLifecycleScopeProviderEx)
            )


    /**
     * Single is bound with the same autoDispose name as the other stream types.
     */
    fun <T> Single<T>.autoDispose(): SingleSubscribeProxy<T> =
            this.`as`<SingleSubscribeProxy<T>>(
                    AutoDispose.autoDisposable(this@AutoDisposeLifecycleScopeProviderEx)
            )

}
