/*
 * Handles completion of the launched review flow. On success it logs an analytics event and, if
 * the throttle is still due, stores the current time in the throttle's preferences. On failure it
 * records the task's exception.
 */
package app.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import errorreporting.AppSection
import errorreporting.ErrorLogger

/**
 * Records the timestamp of the last review request in [ReviewPromptThrottle] once the review
 * flow has completed successfully.
 */
class RatingSavedListener(
    val owner: InAppReviewManager,
    val requestTask: Task<ReviewInfo>
) : OnCompleteListener<Void> {


    override fun onComplete(reviewFlowTask: Task<Void>) {

        if (reviewFlowTask.isSuccessful) {

            owner.scope.logEvent(
                "rating_dialog_requested",
                mapOf("result" to "succeeded")
            )
            val store = owner.ratingRequestStore
            // The time is only written while the throttle is due, so a second completion within
            // the interval leaves the stored value unchanged.
            if (store.isDue() > 0) {
                val editor = store.prefs.edit()
                val epochSecond = store.clock.instant().epochSecond
                // Stored as epoch seconds under the throttle's key, the same value isDue reads
                // back; apply() writes asynchronously.
                editor.putLong(store.key, epochSecond).apply()
            }
        } else {
            // There was an error with the review process.
            var reviewError: Exception = RuntimeException("Review not successful, with no exception from Android Play Core SDK")
            val exception: Exception? = reviewFlowTask.exception
            if (exception != null) {

                reviewError = exception
            }
            ErrorLogger.recordError(reviewError, AppSection.InAppReview)
        }
    }
}
