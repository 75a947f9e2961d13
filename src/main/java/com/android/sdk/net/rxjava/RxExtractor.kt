/*
 * Merges a remote Flowable and a cached local Flowable of Optional values: present local items
 * pass straight through, while a remote item is dropped when local data exists and the selector
 * rejects it, and otherwise onNewData runs and the item is emitted. combineRemoteAndLocal reads
 * local alone when offline and raises a remote error only when there is no local data.
 * combineRemoteAndLocalReturningError skips the connectivity check and wraps both values and
 * remote errors in CombinedResult.
 */
package com.android.sdk.net.rxjava

import com.android.sdk.net.NetContext
import com.android.sdk.net.core.exception.NetworkErrorException
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

@JvmName("combineRemoteAndLocal")
fun <T> combineRemoteAndLocal(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    selector: (T, T?) -> Boolean,
    onNewData: (T?) -> Unit
): Flowable<Optional<T>> {
    // Offline, remote is never subscribed: present local values pass, an empty Optional becomes
    // NetworkErrorException, and a local that completes with no item gives an empty stream.
    if (!NetContext.get().connected()) {
        // offline: only cached data, or a network error when there is none
        return local.flatMap {
            if (it.isPresent) {
                Flowable.just(it)
            } else {
                Flowable.error(NetworkErrorException())
            }
        }
    } else {
        // replay() plus an immediate connect() subscribes to local once and caches its items for
        // every inner flatMap and the merge, and defaultIfEmpty ensures at least one item so those
        // flatMaps always run.
        val sharedLocal = local.defaultIfEmpty(Optional.empty()).replay()
        sharedLocal.connect()

        // a remote error is only propagated when there is no local data
        val sharedRemote = remote.onErrorResumeNext(Function<Throwable, Publisher<Optional<T>>> { throwable ->
            sharedLocal.flatMap { localData ->
                if (!localData.isPresent) {
                    Flowable.error<Optional<T>>(throwable)
                } else
                    Flowable.empty()
            }
        }).flatMap {
            // Default selector example: local A with remote A gives A != A false, so the remote
            // item is dropped; remote B calls onNewData(B) and is emitted; with no local data
            // every remote item passes, even an empty one.
            sharedLocal.flatMap { local ->
                if (local.isPresent && !selector(
                        local.get(),
                        it.orElse(null)
                    )
                ) {
                    Flowable.empty()
                } else {
                    onNewData(it.orElse(null))
                    Flowable.just(it)
                }
            }
        }

        // A remote error is held back until the local branch completes.
        return Flowable.mergeDelayError(
            sharedLocal.filter { it.isPresent },
            sharedRemote
        )
    }
}

fun <T> combineRemoteAndLocal(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    onNewData: (T?) -> Unit
): Flowable<Optional<T>> {
    return combineRemoteAndLocal(remote, local, { a, b -> a != b }, onNewData)
}

@JvmName("combineRemoteAndLocalReturningError")
fun <T> combineRemoteAndLocalReturningError(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    delayNetError: Boolean = false,
    onNewData: (T?) -> Unit
): Flowable<CombinedResult<T>> {
    return combineRemoteAndLocalReturningError(remote, local, delayNetError,
        { a, b -> a != b }, onNewData)
}

@JvmName("combineRemoteAndLocalReturningError")
fun <T> combineRemoteAndLocalReturningError(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    delayNetError: Boolean = false,
    selector: (T, T?) -> Boolean,
    onNewData: (T?) -> Unit
): Flowable<CombinedResult<T>> {
    val sharedLocal = local.defaultIfEmpty(Optional.empty()).replay()
    sharedLocal.connect()

    val sharedRemote = remote.flatMap {
        sharedLocal.flatMap { local ->
            if (local.isPresent && !selector(
                    local.get(),
                    it.orElse(null)
                )
            ) {
                Flowable.empty()
            } else {
                onNewData(it.orElse(null))
                Flowable.just(it)
            }
        }
    }.map {
        CombinedResult<T>(DataType.Remote, it.orElse(null), null)
    }.onErrorResumeNext(Function<Throwable, Publisher<CombinedResult<T>>> { throwable ->
        // with delayNetError the error is emitted only after the local data is available
        if (delayNetError) {
            sharedLocal.flatMap {
                Flowable.just(CombinedResult<T>(DataType.Remote, null, throwable))
            }
        } else {
            // In both branches a remote failure becomes a CombinedResult item carrying the error,
            // so it does not end the stream.
            Flowable.just(CombinedResult<T>(DataType.Remote, null, throwable))
        }
    })

    val sharedDisk = sharedLocal.filter { it.isPresent }.map {
        CombinedResult<T>(DataType.Disk, it.get(), null)
    }

    return Flowable.mergeDelayError(sharedDisk, sharedRemote)
}
