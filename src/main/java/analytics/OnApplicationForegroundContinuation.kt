/*
 * Foreground hook for BeanieInteractor: it queues an app-opened event with no extra properties
 * onto the analytics thread, then flushes both repositories in the calling coroutine.
 */
package analytics

import com.obvedex.beanie.BeanieEventCategory
import com.obvedex.beanie.BeanieEventV2
import com.obvedex.beanie.EmptyPropertiesBuilder

// Records an application opened event, then persists and flushes recorded events.
internal suspend fun BeanieInteractor.onApplicationForeground() {
    val applicationOpenedEvent = BeanieEventV2.create(
        productId = componentInfo.appComponentId,
        eventId = "xero.behavioural-event.xero-appplat-usageanalytics.mobile-app.opened.v1",
        eventCategory = BeanieEventCategory.INTERACTION_EVENT,
        productArea = appVersionInfo.appName,
        sourceDomain = componentInfo.sourceDomain,
        eventRequiredProperties = EmptyPropertiesBuilder,
    )
    // This is only queued on the analytics thread, so the flushes below may run before this event
    // is recorded.
    analytics.AnalyticsHolder.dispatchLambda { sendEventV2Coroutine(applicationOpenedEvent, this@onApplicationForeground) }

    eventsRecorder.flush()

    flusher.flush()
}
