/*
 * Registers ApiInterceptor as an application interceptor on the given client builder.
 */
package com.app.base.data.api

import okhttp3.OkHttpClient

fun configApiProtocol(builder: OkHttpClient.Builder) {
    builder.addInterceptor(ApiInterceptor())
}
