/*
 * Lays out one section: the caller's content sits in a padded row, centred vertically, with a
 * divider beneath it. The column is aligned to the top and start inside a box that takes the
 * caller's modifier. Text in the row defaults to the surface body style.
 */
package app.leave3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.resolveSurfaceColors

@Composable
internal fun LeaveTypeSection(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LeaveTypePaddings.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // The box takes the caller's modifier, so the inner column can fill whatever size that
    // modifier gives.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val colours = resolveSurfaceColors()

                // Text inside content inherits colours.body (body1) unless it sets its own style.
                ProvideTextStyle(colours.body) {
                    content()
                }
            }

            // The divider sits outside the padded row, so it spans the column's full width without
            // the content insets.
            Divider()
        }
    }
}
