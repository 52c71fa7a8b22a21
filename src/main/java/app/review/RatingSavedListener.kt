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


    override fun onComplete(reviewFlowMsg: Task<Void>) {

        val m = owner
        val requestTask2 = requestTask

        if (reviewFlowMsg.isSuccessful) {

            m.scope.logEvent(
                "rating_dialog_requested",
                mapOf("result" to "succeeded")
            )
            val store = m.ratingRequestStore
            // The timestamp is written only while the throttle is still due, so a repeated
            // completion within the interval does not push the next prompt back.
            if (store.isDue() > 0) {
                val editor = store.prefs.edit()
                // Stored as epoch seconds, the unit isDue reads back with Instant.ofEpochSecond.
                val epochSecond = store.clock.instant().epochSecond
                editor.putLong(store.key, epochSecond).apply()
            }
        } else {
            // There was an error with the review process.
            var reviewErrorCode: Exception = RuntimeException("Review not successful, with no exception from Android Play Core SDK")
            val exception: Exception? = reviewFlowMsg.exception
            if ((exception != null)) {

                reviewErrorCode = exception
            }
            ErrorLogger.recordError(reviewErrorCode, AppSection.InAppReview)
        }
    }
}
