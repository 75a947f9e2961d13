/*
 * Subscribe helpers for AutoDispose proxies. Items go to a callback or to a LiveData, while every
 * error is only logged through Timber and never reaches the caller.
 */
package com.android.base.rx.autodispose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.disposables.Disposable
import timber.log.Timber

private val logError: (Throwable) -> Unit = { Timber.e(it, "ignored error") }

fun <T> FlowableSubscribeProxy<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(onNext, logError)

fun <T> ObservableSubscribeProxy<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(onNext, logError)

fun <T> SingleSubscribeProxy<T>.subscribeIgnoreError(onSuccess: (T) -> Unit): Disposable = subscribe(onSuccess, logError)

fun <T> MaybeSubscribeProxy<T>.subscribeIgnoreError(onSuccess: (T) -> Unit): Disposable = subscribe(onSuccess, logError)

/** Subscribes now and posts every item to the returned LiveData (errors are logged). */
fun <T> FlowableSubscribeProxy<T>.toLiveData(): LiveData<T> {
    val liveData = MutableLiveData<T>()
    // The Disposable is dropped, so the subscription ends only through the proxy's scope or the
    // end of the stream. postValue lets any thread emit, but values posted before the main thread
    // runs collapse to the latest one.
    subscribe({ liveData.postValue(it) }, logError)
    return liveData
}

fun <T> ObservableSubscribeProxy<T>.toLiveData(): LiveData<T> {
    val liveData = MutableLiveData<T>()
    subscribe({ liveData.postValue(it) }, logError)
    return liveData
}
