/*
 * Shared content padding: 16dp on each side, 20dp above and 8dp below.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

val DefaultPadding: PaddingValues = PaddingValues(
    start = 16f.dp,
    top = 20.dp,
    end = 16f.dp,
    bottom = 8.dp
)
