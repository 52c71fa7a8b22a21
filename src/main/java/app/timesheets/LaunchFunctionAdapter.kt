package app.timesheets

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch

/**
 * Function that launches the given activity result launcher.
 */
internal class LaunchFunctionAdapter(private val launcher: ManagedActivityResultLauncher<Unit, Unit>) : () -> Unit {
    override fun invoke() {
        // Launches with no input, since the launcher's input type is Unit.
        launcher.launch()
    }
}
