/*
 * Holds what the in-app update pieces share: the Play update manager, the coroutine scope the
 * check runs in, the launcher for the update dialog, the observable banner flag and a listener
 * bound to this instance.
 */
package app.inappupdate

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.mutableStateOf
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.CoroutineScope

class InAppUpdateState(
    val updateManager: AppUpdateManager,
    val coroutineScope: CoroutineScope,
    activityResultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) {
    val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest> = activityResultLauncher
    val showBanner = mutableStateOf(false)
    val updateListener = InAppUpdateListener(this)
}
