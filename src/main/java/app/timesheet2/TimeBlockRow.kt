/*
 * Shows one timeblock as a clickable row. The earnings rate name fills the leftover width in a
 * neutral colour, and the block's duration, formatted as hours and minutes inside a string
 * resource, sits at the end. The duration takes an accent colour when enabled and the neutral
 * colour when not, both picked by the dark-theme local. Clicks are off when disabled.
 */
package app.timesheet2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.domain.model.TimeblockDetails
import app.format.DateUtils2
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

@Composable
fun TimeBlockRow(
    timeBlock: TimeblockDetails,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Only the duration colour depends on enabled; the name always uses secondaryText.
    val primaryText = if (enabled) {
        when {
            LocalDarkTheme.current -> colorResource(
                R.color.brightsTurquoiseNormal,
            )

            else -> colorResource(R.color.brightsBlueBlue)
        }
    } else {
        when {
            LocalDarkTheme.current -> colorResource(R.color.white)
            else -> colorResource(R.color.grey1)
        }
    }
    val surfaceColors = resolveSurfaceColors()

    ProvideTextStyle(
        surfaceColors.bodyStyle,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .sizeIn(minHeight = 44.dp)
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                )
                .padding(start = 35.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
        ) {
            val secondaryText = when {
                LocalDarkTheme.current -> colorResource(R.color.white)
                else -> colorResource(R.color.grey1)
            }
            // weight(1f) gives the name all width the duration does not take, pushing the duration
            // to the row's end.
            Text(
                timeBlock.earningsRate.name,
                modifier = Modifier.weight(1f),
                color = secondaryText,
            )
            // The hours-and-minutes text is the format argument of ts_formatted_hours, not shown
            // on its own.
            Text(
                text = stringResource(
                    R.string.ts_formatted_hours,
                    DateUtils2.formatMillisAsHoursMinutes(
                        timeBlock.totalMilliseconds,
                    ),
                ),
                color = primaryText,
            )
        }
    }
}
