/*
 * Each event goes to two sinks with the same attributes: New Relic as a custom event of type
 * MobileCustomEvent named eventName, and Firebase Analytics.
 */
package analytics2

import android.app.Application
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.newrelic.agent.android.NewRelic

class AnalyticsTracker(application: Application) {

    val firebaseAnalytics: FirebaseAnalytics

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    }

    fun logEvent(eventName: String, attributes: Map<String, Any>) {
        NewRelic.recordCustomEvent("MobileCustomEvent", eventName, attributes.toMutableMap())
        // The map's key-value pairs are spread into a Bundle as pairs.
        firebaseAnalytics.logEvent(eventName, bundleOf(*attributes.toList().toTypedArray()))
    }

    companion object
}
