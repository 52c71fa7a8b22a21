/*
 * Draws a radio button, vertically centred in a column whose height comes from a Dp state. Reading
 * that state during composition means a height change recomposes the column.
 */
package app.expense.role

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class AssignRoleSwitchLambda(
    val state: State<Dp>,
    val checked: Boolean,
    val onCheckedChange: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier.height(state.value),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The checked flag alone drives the selection, and each click calls the no-argument
            // callback.
            RadioButton(
                selected = checked,
                onClick = onCheckedChange,
            )
        }
    }
}
