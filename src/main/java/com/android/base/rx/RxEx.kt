package com.android.base.rx

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.base.data.Resource
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Publisher
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** setValue on the main thread (delivered at once, in order), postValue elsewhere. */
fun <T> MutableLiveData<T>.setOrPost(value: T) {
    // setValue delivers at once and in order. postValue keeps only the last of several values
    // posted before the main thread runs, so a loading state can be skipped.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}

/**
 * Every helper below passes this handler, so an error is logged instead of reaching RxJava's
 * global error handler.
 */
private val logError: (Throwable) -> Unit = { Timber.e(it, "ignored error") }

/* subscribe and forget: errors are logged */

fun Completable.subscribed(): Disposable = subscribe({}, logError)

fun <T> Flowable<T>.subscribed(): Disposable = subscribe({}, logError)

fun <T> Single<T>.subscribed(): Disposable = subscribe({}, logError)

fun <T> Observable<T>.subscribed(): Disposable = subscribe({}, logError)

fun <T> Maybe<T>.subscribed(): Disposable = subscribe({}, logError)

/* subscribe for items only: errors are logged */

fun <T> Flowable<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(onNext, logError)

fun <T> Observable<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(onNext, logError)

fun <T> Single<T>.subscribeIgnoreError(onSuccess: (T) -> Unit): Disposable = subscribe(onSuccess, logError)

/* report a stream into a LiveData of Resource: loading, then success (each item) or error */

fun <T> Flowable<T>.subscribeByLiveData(liveData: MutableLiveData<Resource<T>>): Disposable {
    // Set before subscribing, so loading always comes ahead of the first result.
    liveData.setOrPost(Resource.loading())
    // Every item becomes its own success. Completion posts nothing.
    return subscribe({ liveData.setOrPost(Resource.success(it)) }, { liveData.setOrPost(Resource.error(it)) })
}

fun <T> Observable<T>.subscribeByLiveData(liveData: MutableLiveData<Resource<T>>): Disposable {
    liveData.setOrPost(Resource.loading())
    return subscribe({ liveData.setOrPost(Resource.success(it)) }, { liveData.setOrPost(Resource.error(it)) })
}

fun <T> Single<T>.subscribeByLiveData(liveData: MutableLiveData<Resource<T>>): Disposable {
    liveData.setOrPost(Resource.loading())
    return subscribe({ it -> liveData.setOrPost(Resource.success(it)) }, { liveData.setOrPost(Resource.error(it)) })
}

/** On completion the success carries [map]'s result (or no data). */
fun <T> Completable.subscribeByLiveData(liveData: MutableLiveData<Resource<T>>, map: (() -> T)? = null): Disposable {
    liveData.setOrPost(Resource.loading())
    // map runs on the completing thread. Without map, the success carries no data.
    return subscribe({ liveData.setOrPost(Resource.success(map?.invoke())) }, { liveData.setOrPost(Resource.error(it)) })
}

/* retry a failed stream up to maxRetries more times, retryDelayMillis apart; then the last error goes on */

private fun retrying(maxRetries: Int, retryDelayMillis: Long, errors: Flowable<Throwable>): Publisher<Long> {
    // retryWhen calls this per subscription, so each subscriber has its own count. For example,
    // maxRetries 3 with 1000 ms gives up to 4 attempts, about 3 s apart in total.
    var retries = 0
    return errors.flatMap { error ->
        if (++retries <= maxRetries) {
            // The timer runs on the computation scheduler, so resubscription happens there.
            Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
        } else {
            // Passes this last error on and ends the retrying.
            Flowable.error(error)
        }
    }
}

fun <T> Flowable<T>.retryWhen(maxRetries: Int, retryDelayMillis: Long): Flowable<T> =
    retryWhen { errors -> retrying(maxRetries, retryDelayMillis, errors) }

fun <T> Single<T>.retryWhen(maxRetries: Int, retryDelayMillis: Long): Single<T> =
    retryWhen { errors -> retrying(maxRetries, retryDelayMillis, errors) }

fun Completable.retryWhen(maxRetries: Int, retryDelayMillis: Long): Completable =
    retryWhen { errors -> retrying(maxRetries, retryDelayMillis, errors) }

/**
 * Goes through Flowable to share the retry logic. BUFFER keeps every item without a bound.
 */
fun <T> Observable<T>.retryWhen(maxRetries: Int, retryDelayMillis: Long): Observable<T> =
    toFlowable(io.reactivex.BackpressureStrategy.BUFFER).retryWhen(maxRetries, retryDelayMillis).toObservable()

/* disposables */

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    // Returns this, so calls can chain.
    compositeDisposable.add(this)
    return this
}

/**
 * A CompositeDisposable property that is made on first read and made anew once the previous one was disposed,
 * so that a stopped component can start again.
 */
fun autoCompositeDisposable(): ReadWriteProperty<Any, CompositeDisposable> = AutoCompositeDisposable()

private class AutoCompositeDisposable : ReadWriteProperty<Any, CompositeDisposable> {

    private var current: CompositeDisposable? = null

    // A disposed container is dropped and replaced with a new one on the next read.
    override fun getValue(thisRef: Any, property: KProperty<*>): CompositeDisposable {
        val existing = current
        if (existing != null && !existing.isDisposed) {
            return existing
        }
        return CompositeDisposable().also { current = it }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: CompositeDisposable) {
        // Setting a disposed container makes the next read create a fresh one.
        current = value
    }
}
