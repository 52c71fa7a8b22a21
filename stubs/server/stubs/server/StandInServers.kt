// Stand-in: starts the local replacements for the sign-in (OpenID Connect) service and the payroll API, and holds their shared HTTP helpers.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64

object StandInServers {

    /** Key under which the app's environment holds the payroll API host (see LegacyDownloadPayslipInvoke). */
    const val PAYROLL_HOST_KEY = "payroll-host-key"

    class Running internal constructor(
        val signIn: SignInStandIn,
        val api: ApiStandIn,
        private val servers: List<HttpServer>,
    ) : AutoCloseable {
        /** The environment's identityUrl: discovery lives at "$identityUrl/.well-known/openid-configuration". */
        val identityUrl: String get() = signIn.baseUrl
        val apiUrl: String get() = api.baseUrl
        /** The analytics collector's base URL (the app's setting payday.analyticsUrl). */
        val analyticsUrl: String get() = "${api.baseUrl}/analytics/v2.0/"
        /** Base URLs by the keys the app's environment maps (IdentityEnvironment.baseUrls / attributes). */
        val baseUrls: Map<String, String> get() = mapOf(PAYROLL_HOST_KEY to apiUrl)

        override fun close() = servers.forEach { it.stop(0) }
    }

    /** Starts both stand-ins on free ports of 127.0.0.1, seeded from [dataFile]. */
    fun start(dataFile: File = defaultDataFile()): Running {
        val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
        val identityServer = bind()
        val apiServer = bind()
        val signIn = SignInStandIn(data, urlOf(identityServer))
        val api = ApiStandIn(data, urlOf(apiServer), signIn)
        signIn.install(identityServer)
        api.install(apiServer)
        identityServer.start()
        apiServer.start()
        return Running(signIn, api, listOf(identityServer, apiServer))
    }

    /** -Dstandin.data=path wins; otherwise stubs/server/data.json found from the working directory upwards. */
    fun defaultDataFile(): File {
        System.getProperty("standin.data")?.let { return File(it) }
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            val candidate = File(dir, "stubs/server/data.json")
            if (candidate.isFile) return candidate
            dir = dir.parentFile
        }
        error("stubs/server/data.json not found; pass -Dstandin.data=<path>")
    }

    private fun bind() = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private fun urlOf(server: HttpServer) = "http://127.0.0.1:${server.address.port}"

    @JvmStatic
    fun main(args: Array<String>) {
        val running = start(args.firstOrNull()?.let(::File) ?: defaultDataFile())
        println("identityUrl=${running.identityUrl}")
        println("apiUrl=${running.apiUrl}")
        running.baseUrls.forEach { (key, url) -> println("baseUrls[$key]=$url") }
        Runtime.getRuntime().addShutdownHook(Thread { running.close() })
        Thread.currentThread().join()
    }
}

/** Thrown by handlers to answer with [status] and a JSON [body]. */
internal class HttpFailure(val status: Int, val body: JsonElement, val headers: Map<String, String> = emptyMap()) :
    RuntimeException(body.toString())

/** The app's error body (ApiGenericErrorResponse: status, code, detail), which every stand-in answers with. */
internal fun apiError(status: Int, detail: String, headers: Map<String, String> = emptyMap()) = HttpFailure(
    status,
    buildJsonObject { put("status", status); put("code", status); put("detail", detail) },
    headers,
)

internal fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()

internal val random = SecureRandom()

internal fun randomToken(bytes: Int = 32): String =
    ByteArray(bytes).also(random::nextBytes).let(::base64Url)

internal fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

internal fun parseForm(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        val name = pair.substringBefore('=')
        val value = pair.substringAfter('=', "")
        URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
    }

internal fun HttpExchange.query(): Map<String, String> = parseForm(requestURI.rawQuery)

internal fun HttpExchange.bodyText(): String = requestBody.readBytes().toString(Charsets.UTF_8)

/** Case-insensitive header lookup (the JDK server normalises header name case). */
internal fun HttpExchange.header(predicate: (String) -> Boolean): String? =
    requestHeaders.entries.firstOrNull { predicate(it.key.lowercase()) }?.value?.firstOrNull()

internal fun HttpExchange.send(status: Int, body: JsonElement?, headers: Map<String, String> = emptyMap()) {
    headers.forEach { (k, v) -> responseHeaders.add(k, v) }
    if (body == null) {
        sendResponseHeaders(status, -1)
    } else {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        responseHeaders.add("Cache-Control", "no-store")
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.write(bytes)
    }
    close()
}

/** Runs [block] under [lock]; an [HttpFailure] becomes its response, anything else a 500 in the API error shape. */
internal fun HttpExchange.answer(lock: Any, block: HttpExchange.() -> Unit) {
    try {
        synchronized(lock) { block() }
    } catch (failure: HttpFailure) {
        send(failure.status, failure.body, failure.headers)
    } catch (error: Exception) {
        send(500, JsonObject(mapOf("status" to JsonPrimitive(500), "detail" to JsonPrimitive(error.toString()))))
    }
}

internal fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.contentOrNull

internal fun JsonObject.req(key: String): String = str(key) ?: error("data: missing \"$key\" in $this")
