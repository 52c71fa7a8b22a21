/*
 * Starts the given launcher, whose input is Unit, on each invocation.
 */
package app.capture

import androidx.activity.result.ActivityResultLauncher

class LaunchPickerAction(private val launcher: ActivityResultLauncher<Unit>) : () -> Unit {
    override fun invoke() {
        launcher.launch(Unit)
    }
}
