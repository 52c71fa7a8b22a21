// Stand-in: replaces the analytics collector that the app's analytics client posts its queued events to (POST v2.0/events, com/obvedex/beanie/internal/events/EventsApi.kt and EventApi.kt).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

/**
 * Keeps the events the app posts: a batch is a JSON array of events (V1) or an object holding
 * them under "events" (V2); each event must be a JSON object, else the batch is refused with 400.
 * A V1 batch is answered with the body "1".
 * While [available] is off the collector answers 503, as during an outage, and keeps nothing.
 */
class AnalyticsStandIn {
    private val received = mutableListOf<JsonObject>()

    @Volatile
    var available = true

    /** The batches refused while unavailable. */
    @Volatile
    var refused = 0
        private set

    /** The events received so far. */
    fun events(): List<JsonObject> = synchronized(received) { received.toList() }

    internal fun handle(exchange: HttpExchange, path: String) {
        if (exchange.requestMethod != "POST" || path != "/v2.0/events") throw apiError(404, "No route for ${exchange.requestMethod} $path")
        if (!available) {
            refused++
            throw apiError(503, "The collector is unavailable")
        }
        val body = runCatching { Json.parseToJsonElement(exchange.bodyText()) }.getOrNull()
        val batch: List<JsonElement> = when (body) {
            is JsonArray -> body
            is JsonObject -> body["events"]?.let { runCatching { it.jsonArray }.getOrNull() } ?: throw apiError(400, "events must be an array")
            else -> throw apiError(400, "The body must be a JSON array or object")
        }
        if (batch.any { it !is JsonObject }) throw apiError(400, "Each event must be a JSON object")
        synchronized(received) { received += batch.map { it as JsonObject } }
        if (body is JsonArray) {
            // A V1 batch is acknowledged with the body "1" (accepted), which the client reads.
            val accepted = "1".toByteArray()
            exchange.sendResponseHeaders(200, accepted.size.toLong())
            exchange.responseBody.use { it.write(accepted) }
        } else {
            exchange.send(200, null)
        }
    }
}
