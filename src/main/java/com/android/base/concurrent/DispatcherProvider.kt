package com.android.base.concurrent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Coroutine dispatchers, injected so that tests can replace them. */
interface DispatcherProvider {
    /**
     * Blocking I/O, CPU-bound work and the main thread respectively. Tests return a test
     * dispatcher for all three.
     */
    fun io(): CoroutineDispatcher
    fun computation(): CoroutineDispatcher
    fun ui(): CoroutineDispatcher
}

/** The real dispatchers: Dispatchers.IO, Dispatchers.Default and Dispatchers.Main. */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun computation(): CoroutineDispatcher = Dispatchers.Default
    /**
     * Dispatchers.Main needs the Android main looper, which is why tests swap the provider.
     */
    override fun ui(): CoroutineDispatcher = Dispatchers.Main
}
