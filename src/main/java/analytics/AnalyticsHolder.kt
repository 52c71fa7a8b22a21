/*
 * Moves analytics work off the caller's thread: every block given to dispatchLambda is launched on
 * one shared single-thread executor, so no two blocks run at once.
 */
package analytics

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object AnalyticsHolder {
    private val scope = CoroutineScope(
        Executors.newSingleThreadExecutor()
            .asCoroutineDispatcher()
    )

    // Launches the given block on the single-threaded analytics scope
    val dispatchLambda: (suspend CoroutineScope.() -> Unit) -> Unit = {
        scope.launch(block = it)
    }
}
