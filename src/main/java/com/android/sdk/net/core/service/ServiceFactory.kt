package com.android.sdk.net.core.service

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes Retrofit services for one API host: JSON through Gson, calls as RxJava 2 types (or suspend functions).
 * [baseUrl] must end with "/".
 */
class ServiceFactory(
    val okHttpClient: OkHttpClient,
    val baseUrl: String,
    gson: Gson = Gson()
) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)

}
