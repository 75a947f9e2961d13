package com.android.sdk.net.rxjava

import com.android.sdk.net.NetContext
import com.android.sdk.net.core.exception.ApiErrorException
import com.android.sdk.net.core.exception.NetworkErrorException
import com.android.sdk.net.core.exception.ServerErrorException
import com.android.sdk.net.core.result.Result
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.io.IOException

/*
 * Turn API envelopes (Result) into their data:
 *  - no network: NetworkErrorException (the request is not made; an I/O failure while offline also becomes one);
 *  - the server refused (isSuccess false): ApiErrorException carrying the envelope's code and message;
 *  - resultExtractor: success without data is a ServerErrorException; optionalExtractor: it is Optional.empty();
 *  - resultChecker: only checks isSuccess and passes the envelope on.
 */

private fun offlineError(error: Throwable): Throwable =
    if (error is IOException && !NetContext.get().connected()) NetworkErrorException(error) else error

private fun <R : Result<*>> R.checked(): R {
    if (!isSuccess) {
        throw ApiErrorException(code, message)
    }
    return this
}

private fun <T> Result<T>.requireData(): T = checked().data ?: throw ServerErrorException()

private fun <T> Result<T>.optionalData(): Optional<T> = Optional.ofNullable(checked().data)

private fun <R> Flowable<R>.whenConnected(): Flowable<R> = Flowable.defer {
    if (NetContext.get().connected()) {
        onErrorResumeNext(Function<Throwable, Publisher<R>> { e -> Flowable.error<R>(offlineError(e)) })
    } else {
        Flowable.error(NetworkErrorException())
    }
}

private fun <R> Single<R>.whenConnected(): Single<R> = Single.defer {
    if (NetContext.get().connected()) {
        onErrorResumeNext(Function<Throwable, SingleSource<R>> { e -> Single.error<R>(offlineError(e)) })
    } else {
        Single.error(NetworkErrorException())
    }
}

fun <T> Flowable<out Result<T>>.resultExtractor(): Flowable<T> =
    whenConnected().map { it.requireData() }

fun <T> Single<out Result<T>>.resultExtractor(): Single<T> =
    whenConnected().map { it.requireData() }

@JvmName("extractResult")
fun <T> resultExtractor(source: Flowable<out Result<T>>): Flowable<T> = source.resultExtractor()

fun <T> Flowable<out Result<T>>.optionalExtractor(): Flowable<Optional<T>> =
    whenConnected().map { it.optionalData() }

fun <T> Single<out Result<T>>.optionalExtractor(): Single<Optional<T>> =
    whenConnected().map { it.optionalData() }

@JvmName("extractOptional")
fun <T> optionalExtractor(source: Flowable<out Result<T>>): Flowable<Optional<T>> = source.optionalExtractor()

fun <R : Result<*>> Flowable<R>.resultChecker(): Flowable<R> =
    whenConnected().map { it.checked() }

fun <R : Result<*>> Single<R>.resultChecker(): Single<R> =
    whenConnected().map { it.checked() }

/**
 * Extension form of [combineRemoteAndLocal]: this (remote) and the cached [local] value; the local one is shown
 * first, the remote one replaces it (and is handed to [onNewData] to be cached) when it differs; a remote failure
 * only surfaces when there is nothing cached.
 */
@JvmName("combineRemoteWithLocal")
fun <T> Flowable<Optional<T>>.combineRemoteAndLocal(
    local: Flowable<out Optional<out T?>?>,
    onNewData: (T?) -> Unit
): Flowable<Optional<T>> {
    @Suppress("UNCHECKED_CAST")
    val typedLocal = local.map { it as Optional<T> }
    return combineRemoteAndLocal(this, typedLocal, onNewData)
}
