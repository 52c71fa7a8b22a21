/*
 * Stacks a subheading, a heading and a status slot in a column, with the column padded by
 * contentPadding. The subheading and heading each take a text style from resolveSurfaceColors,
 * caption and title respectively, and an 8 dp gap separates them from the status.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors

@Composable
fun SectionWithStatus(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    heading: @Composable () -> Unit,
    subheading: @Composable () -> Unit,
    status: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The subheading is emitted first, so it appears above the heading even though the heading
        // comes first in the parameters. ProvideTextStyle styles only text inside the given slot.
        ProvideTextStyle(value = resolveSurfaceColors().caption, content = subheading)
        ProvideTextStyle(value = resolveSurfaceColors().title, content = heading)
        Spacer(Modifier.height(8.dp))
        status()
    }
}
