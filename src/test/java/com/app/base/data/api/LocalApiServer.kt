package com.app.base.data.api

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * A local HTTP server for the tests: answers each POST path with the JSON body given for it, and keeps the
 * request headers it saw last.
 */
class LocalApiServer(private val answers: Map<String, String>) : AutoCloseable {

    /**
     * Port 0 lets the system pick a free port, which baseUrl reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Volatile
    var lastHeaders: Map<String, String> = emptyMap()
        private set

    init {
        server.createContext("/") { exchange ->
            lastHeaders = exchange.requestHeaders.mapValues { it.value.first() }
            val body = answers[exchange.requestURI.path.removePrefix("/")]
            val bytes = (body ?: "").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // An unknown path answers 404. A length of -1 tells HttpServer that there is no body.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    override fun close() {
        server.stop(0)
    }

}
