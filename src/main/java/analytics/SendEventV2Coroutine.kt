/*
 * Builds a v2 analytics event from a BeanieEventV2 and hands it off for sending. App and device
 * details go into BeanieApplicationDataV2, which is turned into a JSON object, with the time-zone
 * offset and build number as strings. User and Hubdoc user ids are wrapped as value objects, and
 * the event's own id takes precedence over the profile's. When neither id yields a value, an
 * anonymous id is attached. The event is serialized with the flusher's Json and passed to
 * localSource.reportError. It is then reported as SuccessV2Result to BeanieLogger.eventSink,
 * queued events are sent, and a background flush is scheduled.
 */
package analytics

import android.os.Build
import beanie.BeanieEventResult
import com.obvedex.beanie.BeanieEventV2
import com.obvedex.beanie.internal.clients.ScheduledFlushingWorker
import com.obvedex.beanie.internal.events.AssembledBeanieEventV2
import com.obvedex.beanie.internal.events.BeanieApplicationDataV2
import com.obvedex.beanie.internal.events.UserBehaviourProperties
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun sendEventV2Coroutine(event: BeanieEventV2, dependencies: BeanieInteractor) {
    val profile = dependencies.componentInfo.profile()
    val appVersionInfo = dependencies.appVersionInfo

    val context = appVersionInfo.application
    val density = context.resources.displayMetrics.densityDpi
    val timeZone = TimeZone.getDefault()
    // Hours from UTC at this instant, as text: 19800000 ms gives "5.5" and -18000000 gives "-5.0".
    val offsetInHours =
        (timeZone.getOffset(Calendar.getInstance(timeZone).timeInMillis) / 3600000.0).toString()

    val displayMetrics = context.resources.displayMetrics
    val height = displayMetrics?.heightPixels
    val width = context.resources.displayMetrics?.widthPixels

    val applicationData = BeanieApplicationDataV2(
        appVersion = appVersionInfo.versionName,
        appName = appVersionInfo.appName,
        appBuildNumber = appVersionInfo.versionCode.toString(),
        brand = Build.BRAND,
        manufacturer = Build.MANUFACTURER,
        model = Build.MODEL,
        operatingSystem = "Android",
        operatingSystemVersion = Build.VERSION.RELEASE,
        screenDPI = density,
        timeZoneOffset = offsetInHours,
        clientHeight = height,
        clientWidth = width,
        beanieLibrary = "Android-SDK",
        beanieLibraryVersion = "3.0.0"
    )

    val date = Date()
    // Formatted in UTC so the literal Z suffix is accurate.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        this.timeZone = TimeZone.getTimeZone("UTC")
    }
    val timestamp = format.format(date)

    // Returns null only when both ids are null; otherwise the event's id is used, falling back to
    // the profile's, so (null, "42") gives {"value":"42"}.
    fun getUserId(userId: String?, default: String?): JsonObject? {
        if (userId == null && default == null) {
            return null
        }

        return buildJsonObject {
            put("value", userId ?: default)
        }
    }

    val userIdJson = getUserId(event.userId, profile.userId?.toString())
    val hubdocUserIdJson = getUserId(event.hubdocUserId, profile.hubdocUserId?.toString())

    // sourceDomain is copied in only when the event sets it, so a null value leaves the
    // constructed properties untouched.
    val userProperties = UserBehaviourProperties(event.category.value, event.productArea)
        .setEntityIdList(event.entityIdList)
        .let { if (event.sourceDomain != null) it.copy(sourceDomain = event.sourceDomain) else it }

    // An empty data object is sent as null; practice and organisation ids are then applied from
    // the event and profile.
    var assembledEvent = AssembledBeanieEventV2(
        source = event.source,
        type = event.type,
        userId = userIdJson,
        hubdocUserId = hubdocUserIdJson,
        time = timestamp,
        id = UUID.randomUUID().toString(),
        userBehaviourProperties = userProperties,
        data = event.data?.let { if (it.isEmpty()) null else it },
        clientApplication = applicationData.buildJsonObject()
    ).setPracticeId(event, profile).setOrganisationId(event, profile)

    // Events without a known user or Hubdoc user are tagged with an anonymous user id.
    if (assembledEvent.userId?.get("value") == null && assembledEvent.hubdocUserId?.get("value") == null) {
        // The anonymous id goes into its own field, unlike sendEventCoroutine, which adds it to
        // the event properties.
        val anonymousId = dependencies.storage.getOrCreateAnonymousUserId()

        val anonymousUserIdJson = buildJsonObject {
            put("value", anonymousId)
        }

        assembledEvent = assembledEvent.copy(anonymousUserId = anonymousUserIdJson)
    }

    if (
       assembledEvent.userId != null ||
       assembledEvent.hubdocUserId != null
    ) {
        // Runs whenever a user or Hubdoc user id object exists, so purely anonymous events never
        // update stored users.
        dependencies.storage.mergeUserV2(assembledEvent)
    }

    val serializedEvent = dependencies.flusher.json.encodeToString(AssembledBeanieEventV2.serializer(), assembledEvent)
    dependencies.flusher.localSource.reportError(serializedEvent)
    BeanieLogger.eventSink?.invoke(BeanieEventResult.SuccessV2Result(assembledEvent))

    // Flush immediately when configured to, otherwise in batches of 10.
    dependencies.flusher.sendQueuedEvents(if (dependencies.componentInfo.isImmediateFlush) 1 else 10)

    // Schedule a background flush.
    ScheduledFlushingWorker.scheduleFlushing()
}
