/*
 * Adapts a Compose MutableState<Boolean> into a plain (Boolean) -> Unit callback that overwrites
 * its value.
 */
package fenvirel

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
