/*
 * Flips a Compose boolean state on each call, so readers of it recompose.
 */
package expenses.mileage.edit

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
