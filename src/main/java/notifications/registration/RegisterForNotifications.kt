/*
 * Obtains the Firebase Cloud Messaging token and hands it to the registrar. If the token task has
 * already finished, its result, failure or cancellation is handled at once. Otherwise the
 * coroutine suspends until a completion listener resumes it.
 */
package notifications.registration

import app.notifications.NotificationRegistrar
import app.tasks2.TaskContinuationListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class RegisterForNotifications(

    private val repository: NotificationRegistrar,
) {
    /**
     * Fetches the Firebase Cloud Messaging token and registers it
     * with the repository.
     */
    suspend fun execute() {

        val instance = FirebaseMessaging.getInstance()
        val task = instance.token
        val result = if(task.isComplete) {
            val exception = task.exception
            // An exception is checked before cancellation and is rethrown unchanged to the caller.
            if (exception != null) {
                throw exception
            }
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            task.result
        }
        else {
            suspendCancellableCoroutine<String> { continuation ->
                task.addOnCompleteListener(TaskContinuationListener(task, continuation))
            }
        }

        // Registration happens only after a token was obtained, since every failure path above
        // throws first.
        repository.register(token = result)
    }
}
