package com.android.base.utils.common

/** Null-guarded calls for Java-style call sites. */
object Lang {

    /** Runs [action] with [t] (as receiver and as argument) when it is not null; returns its result, else null. */
    fun <T, R> ifNonNull(t: T?, action: T.(T) -> R): R? = if (t != null) t.action(t) else null

    /** The same for a function object (a class implementing (T) -> R). */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @kotlin.internal.LowPriorityInOverloadResolution
    @JvmName("ifNonNullCall")
    fun <T, R> ifNonNull(t: T?, action: (T) -> R): R? = if (t != null) action(t) else null

    /** Runs [action] when [t] is null. */
    fun ifNull(t: Any?, action: () -> Unit) {
        // Takes Any? so that one method serves every type from Java; action runs at most once.
        if (t == null) {
            action()
        }
    }

    /** The class name of [any], e.g. as a back-stack name. */
    fun javaClassName(any: Any): String = any.javaClass.name

}
