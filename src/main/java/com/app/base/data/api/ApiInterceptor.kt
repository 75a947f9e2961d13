/*
 * Runs a shared header step on every outgoing request and rebuilds multipart bodies before
 * sending. Each rebuilt part loses its Content-Transfer-Encoding header. Parts whose content type
 * does not contain text/plain are wrapped so their length is unknown. Other requests go on
 * unchanged apart from the headers.
 */
package com.app.base.data.api

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

internal class ApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // Runs on the builder before the body check, so multipart and non-multipart requests both
        // get the header step.
        ProtocolUtils.processHeader(requestBuilder)

        val requestBody = request.body

        if (requestBody is MultipartBody) {
            return handleMultiPart(requestBody, chain, requestBuilder)
        }

        return chain.proceed(requestBuilder.build())
    }

    private fun handleMultiPart(requestBody: MultipartBody, chain: Interceptor.Chain, requestBuilder: Request.Builder): Response {
        val builder = MultipartBody.Builder()

        for (part in requestBody.parts) {
            // Plain text parts keep their length; all other parts are sent without a known length
            val contentType: String? = part.body.contentType()?.toString()
            if (contentType == null || !contentType.contains("text/plain")) {
                val headers = part.headers?.newBuilder()?.removeAll("Content-Transfer-Encoding")?.build()
                builder.addPart(MultipartBody.Part.create(headers, stripLength(part.body)))
            } else {
                val headers = part.headers?.newBuilder()?.removeAll("Content-Transfer-Encoding")?.build()
                builder.addPart(MultipartBody.Part.create(headers, part.body))
            }
        }
        // Copies the original multipart subtype, such as form-data, since a fresh builder defaults
        // to multipart/mixed.
        builder.setType(requestBody.type)

        return chain.proceed(requestBuilder.post(builder.build()).build())
    }

    /**
     * The wrapper leaves contentLength at RequestBody's default of -1, so MultipartBody also
     * reports -1 and the total size is not computed up front.
     */
    private fun stripLength(delegate: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return delegate.contentType()
            }

            override fun writeTo(sink: BufferedSink) {
                delegate.writeTo(sink)
            }
        }
    }
}
