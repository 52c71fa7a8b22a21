package com.obvedex.beanie.internal.clients

import android.content.Context
import android.os.Build
import analytics.AnalyticsHolder
import analytics.ApiClients
import analytics.BeanieLogger
import analytics.onScheduledBackgroundFlush
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/**
 * A worker class used to schedule flushing in the background periodically.
 *
 * Flushing is scheduled to occur periodically, and will only run if the
 * device is currently connected to any sort of network.
 */
public class ScheduledFlushingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * Scheduler class used to configure and request that periodic flushing of events occur.
     */
    public companion object {
        /**
         * Unique work request we'll be using in the background.
         */
        @JvmField
        val flushRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(ScheduledFlushingWorker::class.java, 1, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
            .apply {
                // Set inside apply so it is in place before build() is called on the result; the
                // CONNECTED argument means the flush waits for a network.
                setConstraints(Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) emptySet() else emptySet()
                ))
            }
            .build()

        /**
         * Schedules periodic flushing to occur, replacing any previously scheduled
         * request due to the use of [ExistingPeriodicWorkPolicy.REPLACE].
         */
        fun scheduleFlushing() {
            // Only IllegalStateException is caught; any other exception from the provider reaches
            // the caller of scheduleFlushing. On this failure the value is null, so nothing is
            // scheduled until the next call.
            val workManager: WorkManager? = try {
                ApiClients.workManagerLazy.invoke()
            } catch (error: IllegalStateException) {
                BeanieLogger.reportWarning("It appears we were unable to grab an instance of the WorkManager. If you are manually initialising WorkManager in your application, please do so before initialising the BEANiE SDK. Periodic flushing will not be scheduled this time around.", error)
                null
            }

            // Schedule work manager. It won't be if we ran into an issue.
            workManager?.run {
                // The log is written only when this call returns non-null; a null result is passed
                // over silently.
                if (enqueueUniquePeriodicWork(ScheduledFlushingWorker::class.java.name, ExistingPeriodicWorkPolicy.REPLACE, flushRequest) != null) {
                    BeanieLogger.reportError("Periodic flushing scheduled successfully.", null)
                }
            }
        }
    }

    /**
     * Dispatches a flush of the pending events.
     */
    override fun doWork(): ListenableWorker.Result.Success {
        // Post new flush request.
        AnalyticsHolder.dispatchLambda { ApiClients.beanieInteractor.onScheduledBackgroundFlush() }

        // Report the work as successful.
        return ListenableWorker.Result.Success()
    }
}
