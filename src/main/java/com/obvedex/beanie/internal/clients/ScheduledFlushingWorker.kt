package com.obvedex.beanie.internal.clients

import android.content.Context
import android.os.Build
import analytics.AnalyticsHolder
import analytics.ApiClients
import analytics.BeanieLogger
import analytics.OnScheduledBackgroundFlushContinuation
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import t6.d_2
import t6.f_2
import t6.q_2
import t6.v_2
import t6.z_2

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
        val flushRequest: v_2 = v_2.a_2(TimeUnit.HOURS, TimeUnit.MINUTES)
            .apply {
                // Set inside apply so it is in place before a() is called on the result; the
                // CONNECTED argument means the flush waits for a network.
                b.j = d_2(
                    q_2.CONNECTED,
                    true,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) emptySet() else emptySet()
                )
            }
            .a() as v_2

        /**
         * Schedules periodic flushing to occur, replacing any previously scheduled
         * request due to the use of [f_2.REPLACE].
         */
        fun scheduleFlushing() {
            // Only IllegalStateException is caught; any other exception from the provider reaches
            // the caller of scheduleFlushing. On this failure the value is null, so nothing is
            // scheduled until the next call.
            val workManager: z_2? = try {
                AnalyticsHolder.workManagerProvider.invoke()
            } catch (error: IllegalStateException) {
                BeanieLogger.reportWarning("It appears we were unable to grab an instance of the WorkManager. If you are manually initialising WorkManager in your application, please do so before initialising the BEANiE SDK. Periodic flushing will not be scheduled this time around.", error)
                null
            }

            // Schedule work manager. It won't be if we ran into an issue.
            workManager?.run {
                // The log is written only when this call returns non-null; a null result is passed
                // over silently.
                if (a(f_2.REPLACE, flushRequest) != null) {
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
        ApiClients.dispatcher.invoke(OnScheduledBackgroundFlushContinuation(AnalyticsHolder.beanieInteractor, null))

        // Report the work as successful.
        return ListenableWorker.Result.Success()
    }
}
