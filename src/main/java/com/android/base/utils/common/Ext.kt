package com.android.base.utils.common

/** The outcome of [ifNonNull]: [WithData] when the value was there and the action ran, else [Otherwise]. */
sealed class Ext<out T>

/**
 * Holds the action's result, which may be null; otherwise then returns that null without running
 * its action.
 */
class WithData<T>(val data: T) : Ext<T>()

object Otherwise : Ext<Nothing>()

/** Runs [action] with [t] (receiver and argument) when it is not null. Chain [otherwise] for the null case. */
inline fun <T, R> ifNonNull(t: T?, action: T.(T) -> R): Ext<R> =
    if (t != null) WithData(t.action(t)) else Otherwise

/** Runs [action] on this when it is not null. Chain [otherwise] for the null case. */
inline fun <T, R> T?.ifNonNull(action: T.() -> R): Ext<R> =
    if (this != null) WithData(this.action()) else Otherwise

/** The data of the non-null branch, or the result of [action] when the value was null. */
inline fun <R> Ext<R>.otherwise(action: () -> R): R = when (this) {
    is WithData -> data
    // Ext is sealed, so this when needs no else branch.
    Otherwise -> action()
}

/** Runs [action] when this is null. */
inline fun <T> T?.ifNull(action: () -> Unit) {
    if (this == null) {
        action()
    }
}

/** Removes the first element matching [predicate]; true when one was removed. */
inline fun <T> MutableList<T>.removeWhich(predicate: (T) -> Boolean): Boolean {
    // The iterator allows removal during the walk; only the first match is removed.
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
            return true
        }
    }
    return false
}

/** The same on a list typed read-only that is mutable underneath (e.g. one Gson made); fails on an immutable one. */
@JvmName("removeWhichInList")
inline fun <T> List<T>.removeWhich(predicate: (T) -> Boolean): Boolean =
    (this as MutableList<T>).removeWhich(predicate)

/** This list as an ArrayList (itself when it already is one). */
fun <T> List<T>.toArrayList(): ArrayList<T> = if (this is ArrayList<T>) this else ArrayList(this)
