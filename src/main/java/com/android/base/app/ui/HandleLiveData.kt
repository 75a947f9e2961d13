/*
 * A Java-callable top-level function, exposed as class HandleLiveData, that forwards to
 * UIKit.handleLiveData.
 */
@file:JvmName("HandleLiveData")

package com.android.base.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.android.base.data.Resource

/** As [UIKit.handleLiveData]. */
fun <T> handleLiveData(host: Fragment, data: LiveData<Resource<T>>, handler: ResourceHandlerBuilder<T>.() -> Unit) {
    UIKit.handleLiveData(host, data, handler)
}
