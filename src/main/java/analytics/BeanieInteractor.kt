package analytics

import app.image.VersionInfo
import app.user.UserRepository
import beanie.BeanieConfig
import com.obvedex.beanie.BeanieEventCategory
import com.obvedex.beanie.BeanieEventV2
import com.obvedex.beanie.internal.events.EventRepositoryV2
import com.obvedex.beanie.internal.events.EventStore
import eventproperties.PreviousVersionPropertiesBuilder

class BeanieInteractor(
    val componentInfo: BeanieConfig,
    val appVersionInfo: VersionInfo,
    val eventsRecorder: EventStore,
    val flusher: EventRepositoryV2,
    val storage: UserRepository,
) {
    init {
        val previousVersionName = appVersionInfo.lastVersionName
        val previousVersionCode = appVersionInfo.lastVersionCode
        // A last version code of -1 or less, or one not below the current code, never counts as an
        // upgrade.
        val currentVersionCode = appVersionInfo.versionCode
        // Only emit the upgraded event if we detected a version bump
        if (previousVersionCode > -1 && previousVersionCode < currentVersionCode) {
            BeanieLogger.log("app has been upgraded from " + previousVersionName + " to " + appVersionInfo.versionName, null)
            val upgradedEvent = BeanieEventV2.create(
                productId = componentInfo.appComponentId,
                eventId = "xero.behavioural-event.xero-appplat-usageanalytics.mobile-app.updated.v1",
                eventCategory = BeanieEventCategory.INTERACTION_EVENT,
                productArea = appVersionInfo.appName,
                sourceDomain = componentInfo.sourceDomain,
                eventRequiredProperties = PreviousVersionPropertiesBuilder(previousVersionName),
            )
            // Sent on the analytics thread, queued ahead of the persist-and-flush block below.
            analytics.AnalyticsHolder.dispatchLambda(SendEventV2Coroutine(upgradedEvent, this@BeanieInteractor))
        }
        // Runs on every construction, whether or not an upgrade event was created.
        analytics.AnalyticsHolder.dispatchLambda {
            eventsRecorder.persist()
            flusher.api()
        }
    }
}
