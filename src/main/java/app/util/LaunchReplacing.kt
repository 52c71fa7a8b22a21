package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** The running collector of each owner; an entry goes when its collector completes. */
private val collectJobs = mutableMapOf<Any, Job>()

/**
 * Launches this flow in [scope] like launchIn, first cancelling the collector launched earlier for
 * the same [owner]. A screen state rebuilt for new keys in a scope that outlives it so replaces
 * the old state's collector instead of running beside it.
 */
fun <T> Flow<T>.launchReplacingIn(scope: CoroutineScope, owner: Any): Job {
    collectJobs.remove(owner)?.cancel()
    val job = launchIn(scope)
    collectJobs[owner] = job
    job.invokeOnCompletion {
        if (collectJobs[owner] === job) collectJobs.remove(owner)
    }
    return job
}
