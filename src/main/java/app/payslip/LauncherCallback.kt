/*
 * Callable that starts the given activity result launcher with no input, for use as a click
 * handler.
 */
package app.payslip

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch

internal class LauncherCallback(
    private val launcher: ManagedActivityResultLauncher<Unit, Unit>
) : () -> Unit {
    override fun invoke() {
        launcher.launch()
    }
}
