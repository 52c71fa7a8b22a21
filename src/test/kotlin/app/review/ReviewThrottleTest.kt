/*
 * Checks that the review manager's throttle lets a review flow launch once, blocks a second
 * request made straight after, and lets a request through again once the stored request time is
 * older than the wait. A delegating ReviewManager wraps the fake manager and counts each
 * launchReviewFlow call, so the count measures what reached the review library rather than what
 * was requested. The main looper is idled after each request so that the asynchronous request and
 * launch callbacks run before the count is read.
 */
package app.review

import analytics2.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The in-app review is offered once, not again within the wait, and again after it. */
@RunWith(RobolectricTestRunner::class)
class ReviewThrottleTest {
    @Test
    fun theReviewIsOfferedOnceAndAgainOnlyAfterTheWait() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val prefs = app.getSharedPreferences("in_app_review", Context.MODE_PRIVATE)
        var offered = 0
        val play = FakeReviewManager(app)
        // Delegation with `by` forwards every other ReviewManager call to the fake unchanged; only
        // the launch is counted, and only after the fake has returned its task.
        val counting = object : ReviewManager by play {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
                play.launchReviewFlow(activity, reviewInfo).also { offered++ }
        }
        // The throttle and the test use the same preferences file and key, which is what lets the
        // test age the stored time by hand further down.
        val manager = InAppReviewManager(AnalyticsTracker(app), ReviewPromptThrottle(prefs, "last_review_request", Duration.ofDays(90)), counting)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        repeat(2) {
            manager.requestReview(activity)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, offered)

        // The stored value is in epoch seconds; setting it 91 days back puts it one day past the
        // 90-day wait, so the next request passes.
        prefs.edit().putLong("last_review_request", Instant.now().minus(Duration.ofDays(91)).epochSecond).apply()
        manager.requestReview(activity)
        ShadowLooper.idleMainLooper()
        assertEquals(2, offered)
    }
}
