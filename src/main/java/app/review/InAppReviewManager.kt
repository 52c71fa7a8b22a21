package app.review

import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import errorreporting.AppSection
import errorreporting.ErrorLogger
import feature.flags.FeatureFlags
import feature.flags.isEnabled

class InAppReviewManager(
    val scope: AnalyticsTracker,
    val ratingRequestStore: ReviewPromptThrottle,
    val reviewManager: ReviewManager
) {

    fun requestReview(context: Context) {
        // Prompts only when FeatureFlags.reviewPromptsEnabled is on and the throttle interval has
        // elapsed.
        if (FeatureFlags.reviewPromptsEnabled.isEnabled() && ratingRequestStore.isDue() > 0) {
            @Suppress("BooleanLiteralArgument")
            val act: Activity = when (context) {
                is Activity -> context
                is ContextWrapper -> {
                    // Only one wrapper level is unwrapped; a base context that is not an Activity
                    // is recorded and the prompt is skipped.
                    context.baseContext as? Activity ?: run {
                        ErrorLogger.recordError(
                            IllegalArgumentException("Review not successful, can't pass correct activity: $context"),
                            AppSection.InAppReview
                        )
                        return
                    }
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
            val task: Task<ReviewInfo> = reviewManager.requestReviewFlow()

            task.addOnCompleteListener(ReviewRequestListener(this, act))
        }
    }

}
