/*
 * Callback that flips the shared show-original flag each time it runs.
 */
package app.capture

import androidx.compose.runtime.MutableState

class ToggleAction(
    private val showOriginal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showOriginal.value = !showOriginal.value
    }
}
