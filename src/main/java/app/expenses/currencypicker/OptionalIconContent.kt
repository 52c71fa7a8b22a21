package app.expenses.currencypicker

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun OptionalIconContent(showIcon: Boolean) {
    // Nothing is emitted when showIcon is false; the icon has no content description.
    if (showIcon) {
        Icon(
            imageVector = l1.h_2.a(),
            contentDescription = null,
            tint = MaterialTheme.colors.i(),
        )
    }
}
