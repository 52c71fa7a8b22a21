/*
 * Renders a note as a full-width clickable row with a 44dp minimum height. When disabled, clicks
 * are off and the text is shown in full in a neutral colour. Otherwise the text is one ellipsized
 * line in an accent colour. Colours come from resource ids picked by the dark-theme composition
 * local, and the text style comes from the body style returned by resolveSurfaceColors.
 */
package app.timesheet2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

@Composable
fun NoteButton(note: String, disabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .sizeIn(minHeight = 44.dp)
            .clickable(
                enabled = !disabled,
                onClick = onClick,
            )
            .padding(start = 35.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val surfaceColors = resolveSurfaceColors()

        ProvideTextStyle(
            surfaceColors.bodyStyle,
        ) {
            Text(
                note,
                // A disabled note is shown in full; otherwise it is cut to one ellipsized line.
                overflow = if (disabled) TextOverflow.Visible else TextOverflow.Ellipsis,
                maxLines = if (disabled) Int.MAX_VALUE else 1,
                color = when {
                    // Disabled notes use the white/grey1 neutral pair that TimeBlockRow uses for
                    // names and disabled durations. Enabled notes use the turquoise/blue accent
                    // pair, matching enabled durations there.
                    disabled -> when {
                        LocalDarkTheme.current -> {
                            colorResource(
                                R.color.white,
                            )
                        }

                        else -> colorResource(R.color.grey1)
                    }

                    else -> when {
                        LocalDarkTheme.current -> colorResource(R.color.brightsTurquoiseNormal)
                        else -> colorResource(R.color.brightsBlueBlue)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
