/*
 * Launches the permission request in a coroutine on the given scope and returns its Job, matching
 * the () -> Job shape that DisposableEffectAction and SkipAction take.
 */
package app.capture

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
class RequestPermissionAction(
    private val scope: CoroutineScope,
    private val permissionState: PermissionState
) : () -> Job {
    override fun invoke(): Job {
        return scope.launch {
            permissionState.launchPermissionRequest()
        }
    }
}
