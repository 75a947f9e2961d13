// Stub backend server (test-side replacement of the app's backend HTTP API, not app code): on the JDK's
// com.sun.net.httpserver at 127.0.0.1, it answers every POST path of Backend.routes in the app's envelope
// {"code":0,"msg":"ok","data":{...,"ErrorCode":0}} (refusals: HTTP 200 with a non-zero code and a message), the upload
// host (POST upload, multipart), stored files (GET res/<id>) and AMap reverse geocoding (GET v3/geocode/regeo) from a
// small table of places. Start: StubServer().start() -> base URL; stop(); or run main [port] standalone.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** One multipart form field. */
class Part(val bytes: ByteArray, val type: String?) { val text get() = String(bytes, Charsets.UTF_8) }

class StubServer {
    val backend = Backend()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    var baseUrl = ""
        private set

    /** Binds 127.0.0.1 (port 0 = a free port) and answers the base URL, ending in '/'. */
    @Synchronized
    fun start(port: Int = 0): String {
        if (server != null) return baseUrl
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.executor = pool
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        backend.base = baseUrl
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
    }

    /** The login token: header Token. */
    private fun token(ex: HttpExchange): String? = ex.requestHeaders.getFirst("Token")?.trim()?.takeIf { it.isNotEmpty() }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            if (System.getProperty("stubserver.log") != null) println("stub-server: ${ex.requestMethod} /$path")
            when {
                ex.requestMethod == "GET" && path.startsWith("res/") -> {
                    val r = synchronized(backend) { backend.res[path.removePrefix("res/")] }
                    if (r == null) send(ex, 404, "no such file", "text/plain") else send(ex, 200, r.bytes, r.type)
                }
                ex.requestMethod == "GET" && path == "v3/geocode/regeo" -> send(ex, 200, gson.toJson(regeo(query(ex))))
                ex.requestMethod != "POST" -> send(ex, 405, "POST only", "text/plain")
                path == "upload" -> {
                    val parts = multipart(ex.requestHeaders.getFirst("Content-Type") ?: "", ex.requestBody.readBytes())
                    answer(ex) { backend.upload(parts) }
                }
                else -> {
                    val route = backend.routes[path] ?: return send(ex, 404, "no such path: /$path", "text/plain")
                    val text = String(ex.requestBody.readBytes(), Charsets.UTF_8)
                    answer(ex) {
                        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
                            .takeIf { it.isJsonObject }?.asJsonObject ?: refuse(400, "请求体应为JSON对象")
                        route(Req(body, token(ex)))
                    }
                }
            }
        } catch (e: Throwable) {
            runCatching { send(ex, 500, e.toString(), "text/plain") }
        } finally {
            ex.close()
        }
    }

    /** Runs one request under the backend lock and answers it in the envelope. */
    private fun answer(ex: HttpExchange, f: () -> Any?) {
        val env: Map<String, Any?> = try {
            val data = synchronized(backend) { f() }
            val d = linkedMapOf<String, Any?>("ErrorCode" to 0)
            @Suppress("UNCHECKED_CAST")
            if (data is Map<*, *>) d.putAll(data as Map<String, Any?>)
            mapOf("code" to 0, "msg" to "ok", "data" to d)
        } catch (e: Refusal) {
            mapOf("code" to e.code, "msg" to e.message)
        } catch (e: com.google.gson.JsonParseException) {
            mapOf("code" to 400, "msg" to "请求体不是JSON")
        }
        send(ex, 200, gson.toJson(env))
    }

    private fun send(ex: HttpExchange, status: Int, body: String, type: String = "application/json; charset=utf-8") =
        send(ex, status, body.toByteArray(Charsets.UTF_8), type)

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun query(ex: HttpExchange): Map<String, String> = (ex.requestURI.rawQuery ?: "").split('&')
        .filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    /** Splits a multipart/form-data body into its fields by name. */
    private fun multipart(contentType: String, body: ByteArray): Map<String, Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"', ' ')
        if (boundary.isEmpty()) refuse(400, "不是表单上传")
        val delim = "--$boundary".toByteArray()
        val out = LinkedHashMap<String, Part>()
        var at = indexOf(body, delim, 0)
        while (at >= 0) {
            val start = at + delim.size
            if (start + 2 <= body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            val next = indexOf(body, "\r\n".toByteArray() + delim, maxOf(headEnd, start))
            if (headEnd < 0 || next < 0) break
            val head = String(body, start, headEnd - start, Charsets.UTF_8).lines()
            val name = head.firstOrNull { it.startsWith("Content-Disposition", true) }
                ?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
            val type = head.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            if (name != null) out[name] = Part(body.copyOfRange(headEnd + 4, next), type)
            at = next + 2
        }
        return out
    }

    private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
        outer@ for (i in maxOf(from, 0)..a.size - b.size) {
            for (j in b.indices) if (a[i + j] != b[j]) continue@outer
            return i
        }
        return -1
    }

    // ---- AMap web API v3/geocode/regeo (the answer the app's AMapRegeoResult reads) ----

    private class Place(val name: String, val address: String, val lon: Double, val lat: Double, val area: Boolean)

    /**
     * Only these places are known, so a location far from all of them gets empty pois and aois and
     * a blank formatted_address, whereas the AMap service answers for any point it covers.
     */
    private val places = listOf(
        Place("天安门广场", "北京市东城区东长安街", 116.397755, 39.903179, true),
        Place("天安门", "北京市东城区长安街", 116.397477, 39.908692, false),
        Place("故宫博物院", "北京市东城区景山前街4号", 116.397026, 39.918058, true),
        Place("景山公园", "北京市西城区景山西街44号", 116.396906, 39.925350, true),
        Place("798艺术区", "北京市朝阳区酒仙桥路4号", 116.495526, 39.984178, true),
        Place("尤伦斯当代艺术中心", "北京市朝阳区酒仙桥路4号798艺术区", 116.494927, 39.983654, false),
        Place("颐和园", "北京市海淀区新建宫门路19号", 116.275179, 39.999617, true),
        Place("外滩", "上海市黄浦区中山东一路", 121.490317, 31.236305, true),
        Place("上海博物馆", "上海市黄浦区人民大道201号", 121.475524, 31.228820, false),
        Place("西湖", "浙江省杭州市西湖区龙井路1号", 120.141325, 30.242869, true),
        Place("断桥残雪", "浙江省杭州市西湖区北山街", 120.151780, 30.259063, false),
    )

    private fun meters(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Int {
        val r = Math.toRadians(1.0)
        val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
        return (2 * 6371000 * asin(sqrt(h))).toInt()
    }

    /** Places of the table within radius (default 1000 m) of location "lon,lat", nearest first. */
    private fun regeo(q: Map<String, String>): Map<String, Any?> {
        // Any non-blank key is accepted here, while AMap checks the key itself and gives this same
        // INVALID_USER_KEY answer for one it does not know.
        if (q["key"].isNullOrBlank()) return mapOf("status" to "0", "info" to "INVALID_USER_KEY", "infocode" to "10001")
        val ll = q["location"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
        if (ll == null || ll.size != 2 || ll[0] !in -180.0..180.0 || ll[1] !in -90.0..90.0)
            return mapOf("status" to "0", "info" to "INVALID_PARAMS", "infocode" to "20000")
        val radius = q["radius"]?.toIntOrNull()?.coerceIn(0, 3000) ?: 1000
        val near = places.map { it to meters(ll[0], ll[1], it.lon, it.lat) }.filter { it.second <= radius }.sortedBy { it.second }
        fun json(l: List<Pair<Place, Int>>) = l.map { (p, d) ->
            mapOf("name" to p.name, "address" to p.address, "distance" to d, "location" to "${p.lon},${p.lat}")
        }
        // The extensions parameter is ignored, so pois and aois are always filled, unlike AMap,
        // which returns them only when extensions=all is asked for. formatted_address is just the
        // nearest table place's address, not a geocoded street address.
        return mapOf("status" to "1", "info" to "OK", "infocode" to "10000", "regeocode" to mapOf(
            "formatted_address" to (near.firstOrNull()?.first?.address ?: ""),
            "pois" to json(near.filter { !it.first.area }), "aois" to json(near.filter { it.first.area })))
    }
}

/** Runs the stub server standalone: main [port] prints its base URL and serves until killed. */
fun main(args: Array<String>) {
    val url = StubServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println("stub server at $url")
    Thread.currentThread().join()
}
