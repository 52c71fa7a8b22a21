/*
 * Turns a claim action into a row-scoped composable slot that shows the action's title.
 */
package expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

fun DropdownItem(item: ClaimAction): @Composable RowScope.() -> Unit{
    return {
        Text(item.title)
    }
}
