package app.review

import animation.a_2
import animation.e_2
import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import errorreporting.AppSection
import errorreporting.ErrorLogger

/**
 * Launches the review flow once the review info request has completed, or records the failure
 * with [ErrorLogger].
 */
class ReviewRequestListener(
    val owner: InAppReviewManager,
    val activity: Activity
) : OnCompleteListener<Any> {


    override fun onComplete(requestTask: Task<Any>) {
        val manager = owner
        val act = activity

        // When q() is false, the exception from l() is recorded, or a generic RuntimeException if
        // l() returns null.
        if (requestTask.q()) {
            val reviewInfo = requestTask.m() as a_2
            val reviewManager = manager.reviewManager

            // When b() is true no dialog activity is started; RatingSavedListener is attached to
            // the task from Tasks.f(null) instead.
            val ts: Task<Any> = if (reviewInfo.b()) {
                Tasks.f(null)
            } else {
                val intent = Intent(act, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.a())
                intent.putExtra("window_flags", act.window.decorView.windowSystemUiVisibility)
                val source = TaskCompletionSource<Any>()
                // The listener below attaches to source.a, the task of the same source handed to
                // this receiver.
                intent.putExtra("result_receiver", e_2(reviewManager.b, source))
                act.startActivity(intent)
                source.a
            }
            // RatingSavedListener receives requestTask as well as the flow task, and reads its
            // exception from requestTask.
            ts.b(RatingSavedListener(manager, requestTask))
        } else {
            var reviewErrorCode: Exception = RuntimeException("Review not successful, with no exception from Android Play Core SDK")
            val exception: Exception? = requestTask.l()
            if ((exception != null)) {

                reviewErrorCode = exception
            }
            ErrorLogger.recordError(reviewErrorCode, AppSection.InAppReview)
        }
    }

}
