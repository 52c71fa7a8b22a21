/*
 * Renders a horizontal row with the label text, padded 2 dp on each side, followed by a drop-down
 * arrow icon. It does this as a composable function object that holds the label.
 */
package app.expenses.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DialogContentLambda(val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Row {
        Text(text, Modifier.padding(horizontal = 2.dp))
        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
    }
}
