/*
 * Adapts a job-returning skip callback to a plain action, discarding the Job.
 */
package app.capture

import kotlinx.coroutines.Job

class SkipAction(private val onSkip: () -> Job) : () -> Unit {
    override fun invoke() {
        onSkip()
    }
}
