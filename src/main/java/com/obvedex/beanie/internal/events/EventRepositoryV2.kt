/*
 * Pushes analytics events queued in the local sink to the server as one batch and updates their
 * local status from the outcome. flush triggers the sink's own flush once per instance, then sends
 * anything queued; sendQueuedEvents marks the batch SENDING, wraps the parsed events under an
 * "events" key, posts it, and then either removes the events or marks them NOT_SENT.
 */
package com.obvedex.beanie.internal.events

import analytics.ApiClients
import analytics.BeanieLogger
import beanie.BeanieConfig
import events.SendingStatus as EventStatus
import app.analytics.EventSinkV2
import app.analytics.QueuedEventV2
import com.obvedex.beanie.internal.events.EventApi.TimestampedObjectEventsSender.sendWithTimestamp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

internal class EventRepositoryV2(
    private val api: EventApi,
    internal val localSource: EventSinkV2,
    private val clientConfig: BeanieConfig,
) {

    // The local source is flushed only the first time this is read.
    private val flushAction: () -> Unit by lazy {
        localSource.flush()
        return@lazy {}
    }

    internal val json = Json {
        ignoreUnknownKeys = true
        isLenient = false
    }

    suspend fun flush() {
        flushAction()
        BeanieLogger.reportError("Flush!", null)
        // A minimum of one means any non-empty queue is sent.
        sendQueuedEvents(minSize = 1)
    }

    internal suspend fun sendQueuedEvents(minSize: Int) {
        val events = localSource.storage().executeAsList()
        // For example, minSize 5 with 3 stored events returns here without changing any status.
        if (events.size < minSize) return
        val sendJson = Json { encodeDefaults = true }
        localSource.send(EventStatus.SENDING, events.toEventIds())

        val eventsJson = buildJsonObject {
            put("events", JsonArray(events.map { ApiClients.json.decodeFromString(JsonObject.serializer(), it.event) }))
        }

        BeanieLogger.reportError("Send events: " + events.toEventIds(), null)
        BeanieLogger.reportError("Send " + sendJson.encodeToString(JsonObject.serializer(), eventsJson), null)

        try {
            val response = api.sendWithTimestamp(eventsJson)

            BeanieLogger.reportError("responseCode " + response.raw().code, null)

            // A non-2xx response throws here, so the catch block marks the batch NOT_SENT.
            require(response.isSuccessful)

            // Runs for every 2xx code, so events covered by a 207 reply are removed too.
            localSource.remove(events.toEventIds())

            val code = response.raw().code
            val responseBody = response.body()?.string()
            when (code) {
                207 -> BeanieLogger.reportWarning("Some event(s) failed to process: $responseBody", null)
                else -> BeanieLogger.reportError("All events are successfully sent: $responseBody", null)
            }
        } catch (t: Throwable) {
            // Any throwable from the request, the success check or the removal lands here.
            BeanieLogger.reportWarning("Failed to sendEvents", t)
            localSource.send(EventStatus.NOT_SENT, events.toEventIds())
        }
    }

    companion object {

        private fun List<QueuedEventV2>.toEventIds() = map { it.id }
    }

}
