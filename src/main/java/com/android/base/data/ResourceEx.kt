/*
 * Publish a loading or error Resource through setOrPost, from any thread.
 */
package com.android.base.data

import androidx.lifecycle.MutableLiveData
import com.android.base.rx.setOrPost

fun <T> MutableLiveData<Resource<T>>.postLoading() = setOrPost(Resource.loading())

fun <T> MutableLiveData<Resource<T>>.postError(error: Throwable) = setOrPost(Resource.error(error))
