/*
 * Declares a Retrofit POST to the "events" endpoint that sends one JSON object as the body, with
 * the device time in an X-DEVICE-TIME header. The nested extension fills that header with the
 * current time, so callers pass only the object.
 */
package com.obvedex.beanie.internal.events

import kotlinx.serialization.json.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal interface EventApi {

    @POST("events")
    @Headers("Content-Type: application/json")
    suspend fun postObjectEvents(
        @Body events: JsonObject,
        @Header("X-DEVICE-TIME") deviceTime: String // datetime
    ): Response<ResponseBody>

    object TimestampedObjectEventsSender {
        suspend fun EventApi.sendWithTimestamp(
            events: JsonObject
        ): Response<ResponseBody> {
            val date: Date = Date()
            // The pattern gives UTC time to the millisecond with a literal Z suffix. A new
            // formatter is built on each call, so no formatter state is shared between calls.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return postObjectEvents(
                events = events,
                deviceTime = dateFormatter.format(date)
            )

        }
    }
}
