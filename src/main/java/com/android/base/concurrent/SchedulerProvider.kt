package com.android.base.concurrent

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** RxJava schedulers, injected so that tests can run everything on one thread. */
interface SchedulerProvider {
    /**
     * io is for blocking work, computation for CPU-bound work, ui for view updates.
     */
    fun io(): Scheduler
    fun computation(): Scheduler
    fun ui(): Scheduler
}

/** The real schedulers: Rx io/computation pools and the Android main thread. */
class DefaultSchedulerProvider : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
    /**
     * Runs work on the Android main looper, which does not exist in plain JVM tests.
     */
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
