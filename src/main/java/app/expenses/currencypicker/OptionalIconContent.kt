/*
 * Draws a check-mark icon in the theme's primary color when showIcon is true, and emits nothing
 * otherwise. The icon has no content description, so accessibility services do not announce it.
 */
package app.expenses.currencypicker

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable

@Composable
internal fun OptionalIconContent(showIcon: Boolean) {
    if (showIcon) {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            tint = MaterialTheme.colors.primary,
        )
    }
}
