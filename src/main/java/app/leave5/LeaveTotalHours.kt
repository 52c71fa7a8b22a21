/*
 * Shows a total-hours line with the label at one end and the formatted duration at the other, both
 * in the primary text colour and centred vertically.
 */
package app.leave5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.format.formatDuration
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R
import colors.ThemeColors
import java.time.Duration

@Composable
fun TotalHours(modifier: Modifier = Modifier, value: Duration) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fontWeight argument takes precedence over the weight in the title style, so the
        // label stays medium whatever that style sets.
        Text(
            text = stringResource(R.string.la_leave_total_hours_label),
            color = ThemeColors.primaryTextColor(),
            style = resolveSurfaceColors().titleStyle,
            fontWeight = FontWeight.Medium,
        )
        // The value uses the value style with bold weight, which sets it apart from the label.
        Text(
            text = formatDuration(value),
            color = ThemeColors.primaryTextColor(),
            style = resolveSurfaceColors().valueStyle,
            fontWeight = FontWeight.Bold,
        )
    }
}
