/*
 * Receives the result of the remote config fetch-and-activate task that RemoteConfigFeatures
 * starts, and keeps that owner as a reference.
 */
package app.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class ConfigFetchListener(
    private val owner: RemoteConfigFeatures
): OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        task.isSuccessful
    }

}
