/*
 * Serves as the analytics event sink: each event passed to send is forwarded on the shared
 * analytics thread through AnalyticsHolder. Constructing it has side effects: when the previous
 * version code is above -1 and below the current one, it queues an app-updated event carrying the
 * previous version name. In every case it then queues a flush of eventsRecorder followed by
 * flusher.
 */
package analytics

import app.image.VersionInfo
import app.user.UserRepository
import beanie.BeanieConfig
import beanie.BeanieEventSink
import com.obvedex.beanie.BeanieEvent
import com.obvedex.beanie.BeanieEventCategory
import com.obvedex.beanie.BeanieEventV2
import com.obvedex.beanie.internal.events.EventRepository
import com.obvedex.beanie.internal.events.EventRepositoryV2
import eventproperties.PreviousVersionPropertiesBuilder

internal class BeanieInteractor(
    val componentInfo: BeanieConfig,
    val appVersionInfo: VersionInfo,
    val eventsRecorder: EventRepository,
    val flusher: EventRepositoryV2,
    val storage: UserRepository,
) : BeanieEventSink {
    init {
        val previousVersionName = appVersionInfo.lastVersionName
        val previousVersionCode = appVersionInfo.lastVersionCode
        val currentVersionCode = appVersionInfo.versionCode
        // Only emit the upgraded event if we detected a version bump
        if (previousVersionCode > -1 && previousVersionCode < currentVersionCode) {
            BeanieLogger.reportError("app has been upgraded from " + previousVersionName + " to " + appVersionInfo.versionName, null)
            val upgradedEvent = BeanieEventV2.create(
                productId = componentInfo.appComponentId,
                eventId = "xero.behavioural-event.xero-appplat-usageanalytics.mobile-app.updated.v1",
                eventCategory = BeanieEventCategory.INTERACTION_EVENT,
                productArea = appVersionInfo.appName,
                sourceDomain = componentInfo.sourceDomain,
                eventRequiredProperties = PreviousVersionPropertiesBuilder(previousVersionName),
            )
            // Queued before the flush block below, so on the single analytics thread it starts
            // first.
            analytics.AnalyticsHolder.dispatchLambda { sendEventV2Coroutine(upgradedEvent, this@BeanieInteractor) }
        }
        analytics.AnalyticsHolder.dispatchLambda {
            eventsRecorder.flush()
            flusher.flush()
        }
    }

    // Each event is queued on the analytics thread.
    override fun send(event: BeanieEvent) {
        analytics.AnalyticsHolder.dispatchLambda { sendEventCoroutine(event, this@BeanieInteractor) }
    }
}
