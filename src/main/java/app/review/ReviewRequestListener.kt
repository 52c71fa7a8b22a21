package app.review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import errorreporting.AppSection
import errorreporting.ErrorLogger

/**
 * Launches the review flow once the review info request has completed, or records the failure
 * with [ErrorLogger].
 */
class ReviewRequestListener(
    val owner: InAppReviewManager,
    val activity: Activity
) : OnCompleteListener<ReviewInfo> {


    override fun onComplete(requestTask: Task<ReviewInfo>) {
        // When the request failed, its exception is recorded, or a generic RuntimeException if
        // it carries none.
        if (requestTask.isSuccessful) {
            val reviewInfo = requestTask.result
            val reviewManager = owner.reviewManager

            // The review flow's dialog runs in Play's own activity; its task completes when the
            // flow is over.
            val reviewFlowTask: Task<Void> = reviewManager.launchReviewFlow(activity, reviewInfo)
            // RatingSavedListener receives requestTask as well as the flow task, and reads the
            // flow task's exception.
            reviewFlowTask.addOnCompleteListener(RatingSavedListener(owner, requestTask))
        } else {
            var reviewError: Exception = RuntimeException("Review not successful, with no exception from Android Play Core SDK")
            val exception: Exception? = requestTask.exception
            if (exception != null) {

                reviewError = exception
            }
            ErrorLogger.recordError(reviewError, AppSection.InAppReview)
        }
    }

}
