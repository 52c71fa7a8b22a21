/*
 * Initializer that creates a new mutable Boolean state set to false on each call.
 */
package app.expenses.items

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ReturnFalseState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
