/*
 * Row-scoped slot showing the localized items title, usable wherever a RowScope content lambda is
 * expected.
 */
package expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

val itemsTitleContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.exp_items_title))
}
