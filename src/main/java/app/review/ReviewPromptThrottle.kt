/*
 * Reports 1 when more than interval has passed since the epoch-second time stored under key, else
 * 0; a missing key reads as 0, which counts as due.
 */
package app.review

import android.content.SharedPreferences
import java.time.Clock
import java.time.Duration
import java.time.Instant

class ReviewPromptThrottle(
    val prefs: SharedPreferences,
    val key: String,
    val interval: Duration
) {

    val clock: Clock = Clock.systemDefaultZone()

    fun isDue(): Int {
        val key = this.key
        val duration = Duration.between(
            Instant.ofEpochSecond(prefs.getLong(key, 0)),
            clock.instant()
        )

        return if (duration > interval) 1 else 0
    }
}
