/*
 * Renders a headed two-option list for picking a boolean: a title, a divider, then one row that
 * reports true and one that reports false. The caller owns the state. The check mark follows the
 * passed value, and a click only calls onChanged, so the mark moves only when the caller
 * recomposes with the new value.
 */
package app.expenses.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import com.obvedex.payday.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BooleanChoice(value: Boolean, onChanged: (Boolean) -> Unit) {
    Column {
        Text(
            text = stringResource(R.string.exp_subtotal_label),
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            style = MaterialTheme.typography.subtitle2,
        )
        Divider()
        // A click calls onChanged(true) even when value is already true, so callers can receive
        // the same selection more than once.
        ListItem(
            modifier = Modifier
                .clickable { onChanged(true) },
            trailing = {
                if (value) {
                    // The icon has no content description; the row's text carries the meaning.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary,
                    )
                }
            },
            text = { Text(text = stringResource(R.string.exp_tax_inclusive)) },
        )
        // Mirror of the row above: its check shows when value is false, and a click reports false.
        ListItem(
            modifier = Modifier
                .clickable { onChanged(false) },
            trailing = {
                if (!value) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary,
                    )
                }
            },
            text = { Text(text = stringResource(R.string.exp_tax_exclusive)) },
        )
    }
}
