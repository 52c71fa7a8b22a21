/*
 * Starts the given Unit-input launcher again on each invocation.
 */
package app.capture

import androidx.activity.result.ActivityResultLauncher

class RelaunchPickerAction(private val launcher: ActivityResultLauncher<Unit>) : () -> Unit {
    override fun invoke() {
        launcher.launch(Unit)
    }
}
