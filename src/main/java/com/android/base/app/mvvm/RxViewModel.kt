/*
 * A ViewModel that serves as its own AutoDispose scope. A BehaviorSubject starts at CREATED and
 * emits CLEARED from onCleared, and the corresponding-events function ends every autoDisposed
 * stream at CLEARED. The autoDispose overloads and the subscribeByLiveData helpers bind Rx sources
 * to that scope. The helpers set a loading Resource first, then success or error values, on the
 * given MutableLiveData.
 */
package com.android.base.app.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.base.data.Resource
import com.android.base.rx.autodispose.AutoDisposeLifecycleScopeProviderEx
import com.android.base.rx.setOrPost
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/** The lifecycle of a [RxViewModel]: created with it, cleared in onCleared. */
enum class ViewModelEvent {
    CREATED, CLEARED
}

/**
 * A ViewModel whose subscriptions (autoDispose, subscribeByLiveData) are disposed when it is cleared.
 */
open class RxViewModel : ViewModel(), AutoDisposeLifecycleScopeProviderEx<ViewModelEvent> {

    /**
     * The subject is created with a default, so peekLifecycle returns CREATED before any event and
     * new subscribers get the current state at once.
     */
    private val lifecycleEvents = BehaviorSubject.createDefault(ViewModelEvent.CREATED)

    /**
     * hide() exposes only an Observable, so callers can observe the events but cannot push their
     * own.
     */
    override fun lifecycle(): Observable<ViewModelEvent> = lifecycleEvents.hide()

    override fun correspondingEvents(): CorrespondingEventsFunction<ViewModelEvent> = CORRESPONDING_EVENTS

    override fun peekLifecycle(): ViewModelEvent? = lifecycleEvents.value

    override fun onCleared() {
        // CLEARED is emitted before the base clearing runs, which disposes every stream bound
        // through autoDispose at this point.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
    }

    /**
     * The five overloads differ only by parameter type and all appear to Java under the name
     * autoDisposeOf.
     */
    @JvmName("autoDisposeOf")
    fun autoDispose(completable: Completable): CompletableSubscribeProxy = completable.autoDispose()

    @JvmName("autoDisposeOf")
    fun <T> autoDispose(flowable: Flowable<T>): FlowableSubscribeProxy<T> = flowable.autoDispose()

    @JvmName("autoDisposeOf")
    fun <T> autoDispose(single: Single<T>): SingleSubscribeProxy<T> = single.autoDispose()

    @JvmName("autoDisposeOf")
    fun <T> autoDispose(maybe: Maybe<T>): MaybeSubscribeProxy<T> = maybe.autoDispose()

    @JvmName("autoDisposeOf")
    fun <T> autoDispose(observable: Observable<T>): ObservableSubscribeProxy<T> = observable.autoDispose()

    /** Loading, then success with each item or error, into [liveData]; disposed when cleared. */
    fun <T> subscribeByLiveData(flowable: Flowable<T>, liveData: MutableLiveData<Resource<T>>) {
        // Loading is set before subscribing, so observers see it even when the source emits at
        // once on subscription.
        liveData.setOrPost(Resource.loading())
        // A Flowable can emit many times, and each item becomes its own success value.
        flowable.autoDispose().subscribe(
            { liveData.setOrPost(Resource.success(it)) },
            { liveData.setOrPost(Resource.error(it)) })
    }

    fun <T> subscribeByLiveData(single: Single<T>, liveData: MutableLiveData<Resource<T>>) {
        liveData.setOrPost(Resource.loading())
        // A Single gives exactly one success or one error.
        single.autoDispose().subscribe(
            { it -> liveData.setOrPost(Resource.success(it)) },
            { liveData.setOrPost(Resource.error(it)) })
    }

    /** On completion the success carries [map]'s result (or no data). */
    fun <T> subscribeByLiveData(
        completable: Completable,
        liveData: MutableLiveData<Resource<T>>,
        map: (() -> T)? = null
    ) {
        liveData.setOrPost(Resource.loading())
        // On completion the success carries map's result, or null when map is absent.
        completable.autoDispose().subscribe(
            { liveData.setOrPost(Resource.success(map?.invoke())) },
            { liveData.setOrPost(Resource.error(it)) })
    }

    private companion object {
        /**
         * CREATED maps to CLEARED, so streams bound while the ViewModel lives end at clearing.
         * Binding after clearing raises LifecycleEndedException instead of running without an end.
         */
        val CORRESPONDING_EVENTS = CorrespondingEventsFunction<ViewModelEvent> { event ->
            when (event) {
                ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
                ViewModelEvent.CLEARED -> throw LifecycleEndedException()
            }
        }
    }

}
