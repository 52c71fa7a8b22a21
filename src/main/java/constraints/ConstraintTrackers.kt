/*
 * Builds four trackers once per instance, each from the application context and the shared task
 * executor.
 */
package constraints

import android.content.Context
import android.os.Build

class ConstraintTrackers(
    context: Context,
    taskExecutor: f7.b_2
) {
    val batteryTracker = BatteryTracker(context.applicationContext, taskExecutor)
    val storageTracker = StorageTracker(context.applicationContext, taskExecutor)
    /**
     * API 24 and later get NetworkApi24Tracker; older devices get LegacyNetworkTracker.
     */
    val networkTracker = if (Build.VERSION.SDK_INT >= 24) {
        NetworkApi24Tracker(context.applicationContext, taskExecutor)
    } else {
        LegacyNetworkTracker(context.applicationContext, taskExecutor)
    }
    val chargingTracker = ChargingTracker(context.applicationContext, taskExecutor)
}
