/*
 * Pairs one emitted value or error with the source that produced it.
 */
package com.android.sdk.net.rxjava

data class CombinedResult<T>(val dataType: DataType, val data: T?, val error: Throwable?)
