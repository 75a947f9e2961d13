/*
 * Declares a suspending hook that decides from a Throwable whether to retry.
 */
package com.android.sdk.net.coroutines

interface CoroutinesResultPostProcessor {
    suspend fun retry(throwable: Throwable): Boolean
}
