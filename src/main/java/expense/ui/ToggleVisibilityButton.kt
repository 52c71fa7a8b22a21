/*
 * Shows the show label while hidden is true and the hide label otherwise, as plain text.
 */
package expense.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

@Composable
fun ToggleVisibilityButton(hidden: Boolean) {
    Text(text = stringResource(if (hidden) R.string.show else R.string.hide))
}
