/*
 * Renders a plain text title inside SmallSectionTitle with fixed padding of 32dp at the sides,
 * 20dp above and 8dp below, and passes the elevation straight through.
 */
package app.timesheet.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.SmallSectionTitle

@Composable
fun SectionTitle(
    title: String,
    elevation: Dp,
) {
    SmallSectionTitle(
        elevation = elevation,
        padding = PaddingValues(start = 32.dp, top = 20.dp, end = 32.dp, bottom = 8.dp),
    ) {
        Text(title)
    }
}
