/*
 * Runs the flexible in-app update check, but only while the inAppUpdate feature flag is on. It
 * suspends until the Play update-info task completes. If a download has already finished, it shows
 * the banner at once. Otherwise, when a flexible update is available and allowed, it registers the
 * install listener and starts the update flow. Any exception along the way is logged under the
 * Shell section instead of being thrown.
 */
package app.inappupdate

import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import errorreporting.AppSection
import errorreporting.ErrorLogger
import feature.flags.FeatureFlags
import feature.flags.isEnabled
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun InAppUpdateState.startCheckForUpdateCoroutine() {
    if (FeatureFlags.inAppUpdate.isEnabled().not()) {
        return
    }

    runCatching {
        val appUpdateInfo = updateManager.appUpdateInfo.await()

        // A download finished earlier only needs installing, so the banner is shown and no new
        // flow is started.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showBanner.value = true
            return
        }

        // Request the update if allowed
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        ) {
            // Registering before the flow starts means the DOWNLOADED status that raises the
            // banner cannot arrive before anyone is listening.
            updateManager.registerListener(updateListener)
            updateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activityResultLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        }
    }.onFailure {
        ErrorLogger.recordErrorWithMessage(
            throwable = it,
            section = AppSection.Shell,
            message = "Retrieve Update Failed"
        )
    }
}

/** Suspends until the Play task completes, then returns its result or throws its failure. */
private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        val exception = task.exception
        if (exception == null) continuation.resume(task.result) else continuation.resumeWithException(exception)
    }
}
