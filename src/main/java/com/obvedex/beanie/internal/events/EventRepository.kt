/*
 * Sends queued events from an EventSink to the events API. It reads every stored event, marks them
 * SENDING, decodes each stored string into a JSON object, and posts them together as one array. On
 * a successful response it removes them; on any failure it marks them NOT_SENT. flush() first
 * triggers the one-time localSource.flush() through a lazy property, then sends.
 */
package com.obvedex.beanie.internal.events

import analytics.ApiClients
import analytics.BeanieLogger
import beanie.BeanieConfig
import com.obvedex.beanie.internal.events.EventsApi.TimestampedEventsSender.sendWithTimestamp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.analytics.EventSink
import app.analytics.QueuedEvent
import events.SendingStatus as EventStatus
import okhttp3.ResponseBody

/**
 * Sends the events queued in [localSource] to the events API.
 */
internal class EventRepository constructor(
    private val api: EventsApi,
    public val localSource: EventSink,
    internal val logConfig: BeanieConfig
) {


    // The local source is flushed once, when this is first read
    public val flush: () -> Unit by lazy {
        // Runs only on first access. Later reads return EmptyAction, so invoking it again does
        // nothing.
        localSource.flush()
        EmptyAction
    }

    public val json: Json = Json {
        encodeDefaults = true
    }


    public suspend fun flush() {
        flush.invoke()
        val snapshotLogger = BeanieLogger.eventSink
        BeanieLogger.reportError("Flush!", null)
        sendQueuedEvents()
    }

    internal suspend fun sendQueuedEvents(count: Int = 1) {
        val snapshotLogger = BeanieLogger.eventSink
        val events = localSource.storage().executeAsList()

        // With the default count of 1, an empty queue returns before any status change or request.
        // With a count of 3 and two stored events, it also returns.
        if (events.size < count) return

        val log = Json { prettyPrint = true }
        localSource.send(EventStatus.SENDING, eventIds(events))

        val jsonObj = events.map {
            ApiClients.json.decodeFromString(JsonObject.serializer(), it.event)
        }
        val jsonString = JsonArray(jsonObj)
        BeanieLogger.reportError("Send events: ${eventIds(events)}", null)
        BeanieLogger.reportError("Send ${log.encodeToString(JsonArray.serializer(), jsonString)}", null)

        runCatching {
            api.sendWithTimestamp(
                events = jsonString
            )
        }.mapCatching {

            BeanieLogger.reportError("responseCode ${it.raw().code}", null)
            // A non-2xx response throws here, so the events are kept and onFailure marks them
            // NOT_SENT.
            require(it.isSuccessful)
            localSource.remove(eventIds(events))
            val responseBody: ResponseBody? = it.body()

            if (responseBody?.string() == "1") {
                BeanieLogger.reportError("Response body 1: event accepted", null)
            } else {
                BeanieLogger.reportWarning("Response body 0: event rejected", null)
            }
        }.onFailure {
            BeanieLogger.reportWarning("Failed to sendEvents", it)
            // Covers exceptions from the request, the status check, the removal and reading the
            // body.
            localSource.send(EventStatus.NOT_SENT, eventIds(events))
        }
    }

    public companion object
}

private fun eventIds(events: List<QueuedEvent>): List<Long> = events.map { it.id }
