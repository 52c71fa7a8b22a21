package app.review

import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import animation.f_2
import animation.i_2
import androidx.activity.y_2
import be.g_2
import be.q_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import errorreporting.AppSection
import errorreporting.ErrorLogger
import feature.flags.FeatureFlags

class InAppReviewManager(
    val scope: AnalyticsTracker,
    val ratingRequestStore: ReviewPromptThrottle,
    val reviewManager: f_2
) {

    fun requestReview(context: Context) {
        // Prompts only when FeatureFlags.reviewPromptsEnabled passes y_2.h and the throttle
        // interval has elapsed.
        if (y_2.h(FeatureFlags.reviewPromptsEnabled) && ratingRequestStore.isDue() > 0) {
            @Suppress("BooleanLiteralArgument")
            val act: Activity = when (context) {
                is Activity -> context
                is ContextWrapper -> {
                    // Only one wrapper level is unwrapped; a base context that is not an Activity
                    // throws ClassCastException instead of reaching the branch below.
                    context.baseContext as Activity
                }
                else -> {
                    // Any other context is recorded and the prompt is skipped.
                    ErrorLogger.recordError(
                        IllegalArgumentException("Review not successful, can't pass correct activity: $context"),
                        AppSection.InAppReview
                    )
                    return
                }
            }

            // Requests the review info from the Play Store service.
            val reviewService = reviewManager.a
            val logger = i_2.c
            logger.a("requestInAppReview (%s)", reviewService.b)
            val task: Task<Any>
            // With no reviewService.a, the task is built from a ReviewException and no connection
            // is used; the listener is still attached below.
            if (reviewService.a == null) {
                val args = arrayOfNulls<Any>(0)
                // Checking isLoggable first avoids formatting the message when ERROR logging for
                // the PlayCore tag is off.
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e(
                        "PlayCore",
                        g_2.b(logger.a, "Play Store app is either not installed or not the official version", *args)
                    )
                }
                task = Tasks.e(ReviewException())
            } else {
                val source = TaskCompletionSource<Any>()
                val connection: q_2 = reviewService.a
                val request = ae.g_2(reviewService, source, source)
                // source is added to connection.e under connection.f before the request is posted.
                synchronized(connection.f) {
                    connection.e.add(source)
                    source.a.b(be.i_2(connection, source))
                }
                synchronized(connection.f) {
                    // The counter is incremented on every call; the debug line is logged only when
                    // it was already above zero.
                    if (connection.k.getAndIncrement() > 0) {
                        val connectionLogger = connection.b
                        val args = arrayOfNulls<Any>(0)
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", g_2.b(connectionLogger.a, "Already connected to the service.", *args))
                        }
                    }
                }
                connection.a().post(be.k_2(connection, source, request))
                task = source.a
            }

            task.b(ReviewRequestListener(this, act))
        }
    }

}
