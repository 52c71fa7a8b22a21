/*
 * Effect body that runs the job-returning action and returns a no-op disposal, so disposing the
 * effect does not cancel that job.
 */
package app.capture

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.Job

class DisposableEffectAction(private val action: () -> Job) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        action()
        return EmptyDisposable()
    }
}
