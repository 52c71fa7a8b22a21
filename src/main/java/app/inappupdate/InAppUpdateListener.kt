/*
 * Reacts to Play install progress for one InAppUpdateState. A finished download raises the banner
 * flag. Cancellation, failure or installation unregisters the state's listener so no further
 * updates are delivered.
 */
package app.inappupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InAppUpdateListener(private val state: InAppUpdateState) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                state.showBanner.value = true
            }

            in listOf(
                InstallStatus.CANCELED,
                InstallStatus.FAILED,
                InstallStatus.INSTALLED
            ) -> {
                state.updateManager.unregisterListener(state.updateListener)
            }
        }
    }
}
