/*
 * Shows a title chosen from a plural resource by the number of errors.
 */
package expense.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.obvedex.payday.R

@Composable
fun ErrorTitle(errors: List<String>) {
    val context = LocalContext.current
    // The list size picks the plural form, so an empty list still shows a title.
    val title = context.resources.getQuantityString(
        R.plurals.exp_error_title,
        errors.size
    )
    Text(title)
}
