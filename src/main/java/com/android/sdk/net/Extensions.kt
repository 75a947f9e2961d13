/*
 * Adds a reified create() to ServiceFactory that passes the type parameter's class.
 */
package com.android.sdk.net

import com.android.sdk.net.core.service.ServiceFactory

inline fun <reified T> ServiceFactory.create(): T {
    return create(T::class.java)
}
