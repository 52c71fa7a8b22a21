/*
 * Lists leave periods in a column, one label and value line per period, showing its description
 * and formatted duration.
 */
package app.leave5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.format.formatDuration
import app.theme.resolveSurfaceColors
import app.ui.LabelValue
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R
import app.leave.model.LeavePeriod

@Composable
fun LeaveItemList(modifier: Modifier = Modifier, items: List<LeavePeriod>?) {
    Column(modifier = modifier) {
        // A null list and an empty list both give an empty column.
        items?.forEach {
            // The value colour depends on the theme: a white tint in dark mode, a grey in light
            // mode, read again on each recomposition.
            LabelValue(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = it.periodDescription,
                value = formatDuration(it.leaveDuration),
                valueStyle = resolveSurfaceColors().labelStyle.copy(color = if (LocalDarkTheme.current) colorResource(R.color.neutralsWhite75) else colorResource(R.color.neutralsGrey3))
            )
        }
    }
}
