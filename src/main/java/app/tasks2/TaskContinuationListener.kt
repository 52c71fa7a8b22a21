/*
 * Connects a Play services Task to a suspended coroutine by resuming the coroutine's continuation
 * once the task completes.
 */
package app.tasks2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

// Resumes the waiting continuation with the outcome of the completed task.
class TaskContinuationListener<TResult>(
    val task: Task<TResult>,
    val continuation: CancellableContinuation<TResult>,
) : OnCompleteListener<TResult> {
    override fun onComplete(it: Task<TResult>) {
        // The stored task is checked, not the parameter. An exception resumes with that exception,
        // a cancelled task cancels the continuation, and otherwise the result is delivered.
        task.exception?.let { value -> continuation.resumeWithException(value) }
            ?: if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result, CancelIgnorer)
            }
    }

    /**
     * Passed as resume's onCancellation callback, it does nothing.
     */
    object CancelIgnorer : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
        }
    }
}
