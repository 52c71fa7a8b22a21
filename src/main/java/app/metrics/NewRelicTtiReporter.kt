/*
 * Sends the elapsed time of the timer stored under app_tti to New Relic as a Performance metric,
 * then discards that timer.
 */
package app.metrics

import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.stats.TicToc

/**
 * Reports the app TTI metric to New Relic.
 */
object NewRelicTtiReporter {
    private const val TTI_METRIC_NAME = "app_tti"

    val timers = mutableMapOf<String, TicToc>()

    fun reportTti() {
        // If the agent has not started, the timer stays in the map for a later call.
        if (NewRelic.isStarted()) {
            timers[TTI_METRIC_NAME]?.let {
                NewRelic.recordMetric(TTI_METRIC_NAME, "Performance", it.toc().toDouble())
            }
            timers.remove(TTI_METRIC_NAME)
        }
    }
}
