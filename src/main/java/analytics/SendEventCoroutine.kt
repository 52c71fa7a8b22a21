/*
 * Builds a full analytics event from a BeanieEvent, records it and starts sending. Device, app and
 * time-zone details go into BeanieApplicationData. User, organisation and practice ids come from
 * the event, with the stored profile as fallback, and an anonymous id is added to the properties
 * when no user id results. The event is serialized with the recorder's Json and passed to
 * localSource.reportError. It is then reported as SuccessResult to BeanieLogger.eventSink,
 * sendQueuedEvents runs, and a background flush is scheduled.
 */
package analytics

import android.os.Build
import beanie.BeanieEventResult
import com.obvedex.beanie.BeanieEvent
import com.obvedex.beanie.internal.clients.ScheduledFlushingWorker
import com.obvedex.beanie.internal.events.AssembledBeanieEvent
import com.obvedex.beanie.internal.events.BeanieApplicationData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal suspend fun sendEventCoroutine(event: BeanieEvent, dependencies: BeanieInteractor) {
    val eventData = event.data
    val profile = dependencies.componentInfo.profile()
    val appVersionInfo = dependencies.appVersionInfo

    val context = appVersionInfo.application
    val density = context.resources.displayMetrics.densityDpi
    val timeZone = TimeZone.getDefault()
    // Offset from UTC in hours at the current instant, so daylight saving is included; UTC+5:30
    // gives 19800000 / 3600000.0 = 5.5.
    val offsetInHours = timeZone.getOffset(Calendar.getInstance(timeZone).timeInMillis) / 3600000.0

    val displayMetrics = context.resources.displayMetrics
    val height = displayMetrics?.heightPixels
    val width = context.resources.displayMetrics?.widthPixels

    val applicationData = BeanieApplicationData(
        appVersion = appVersionInfo.versionName,
        appName = appVersionInfo.appName,
        appBuildNumber = appVersionInfo.versionCode,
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
    val environment = if (dependencies.componentInfo.isUat) AnalyticsEnvironment.Uat else AnalyticsEnvironment.Production
    
    val date = Date()
    // The zone is forced to UTC so the literal Z suffix matches the formatted time.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        this.timeZone = TimeZone.getTimeZone("UTC")
    }
    val timestamp = format.format(date)

    // Values set on the event win; profile values fill only missing ones. A profile without an
    // organisation or practice id yields an empty list rather than null. A fresh random UUID
    // becomes the event id.
    var assembledEvent = AssembledBeanieEvent(
        contractId = eventData.contractId,
        contractVersion = eventData.contractVersion,
        userId = eventData.userId ?: profile.userId?.toString(),
        organisationIdList = eventData.organisationIdList ?: listOfNotNull(profile.organisationId?.toString()),
        practiceIdList = eventData.practiceIdList ?: listOfNotNull(profile.practiceId?.toString()),
        environment = environment.name,
        timestamp = timestamp,
        eventId = UUID.randomUUID().toString(),
        eventProperties = eventData.properties,
        applicationData = applicationData,
        componentId = eventData.componentId,
        eventName = eventData.contractType,
        eventSource = eventData.contractStatus,
        eventCategory = eventData.eventCategory.value,
        entityType = eventData.entityType,
        action = eventData.action,
        entityIdList = eventData.entityIdList
    )

    // Events without a known user carry an anonymous user id in their properties.
    if (assembledEvent.userId == null) {
        val anonymousId = dependencies.storage.getOrCreateAnonymousUserId()
        val propertiesWithAnonymousUserId = mapOf("anonymousUserId" to JsonPrimitive(anonymousId))

        val eventDataAsMap = assembledEvent.eventProperties ?: emptyMap()
        // Map addition lets anonymousUserId replace any property of the same name already present.
        val merged = eventDataAsMap + propertiesWithAnonymousUserId

        assembledEvent = assembledEvent.copy(eventProperties = JsonObject(merged))
    }

    // Only events with a user id update the stored user; anonymous events skip this step.
    assembledEvent.userId?.let { uid ->
        dependencies.storage.mergeUser(uid)
    }

    val serializedEvent = dependencies.eventsRecorder.json.encodeToString(AssembledBeanieEvent.serializer(), assembledEvent)
    dependencies.eventsRecorder.localSource.reportError(serializedEvent)
    BeanieLogger.eventSink?.invoke(BeanieEventResult.SuccessResult(assembledEvent))
    // Passes 1 when the log config asks for immediate flushing, otherwise 10.
    dependencies.eventsRecorder.sendQueuedEvents(if (dependencies.eventsRecorder.logConfig.isImmediateFlush) 1 else 10)

    // Schedule a background flush.
    ScheduledFlushingWorker.scheduleFlushing()
}
