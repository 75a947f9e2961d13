package com.android.base.concurrent

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

/** The app's background work run at once on the calling thread, so that a rule test reads a result right after its call. */
object SyncSchedulers : SchedulerProvider {
    /**
     * trampoline runs work on the calling thread, after any task that thread is already running.
     */
    override fun io(): Scheduler = Schedulers.trampoline()
    override fun computation(): Scheduler = Schedulers.trampoline()
    override fun ui(): Scheduler = Schedulers.trampoline()
}

object SyncDispatchers : DispatcherProvider {
    /**
     * Unconfined runs a coroutine on the caller's thread until its first suspension. After that it
     * resumes on whichever thread resumes it.
     */
    override fun io() = Dispatchers.Unconfined
    override fun computation() = Dispatchers.Unconfined
    override fun ui() = Dispatchers.Unconfined
}
