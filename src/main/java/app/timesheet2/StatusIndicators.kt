/*
 * Draws a small round marker for an entry status, picking its color from the status and the
 * current dark-theme flag. Empty shows an outlined ring, Filled a solid disc, and Error a solid
 * disc with an exclamation icon.
 */
package app.timesheet2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

@Composable
fun Indicator(type: EntryStatus, modifier: Modifier = Modifier) {
    // Read from the composition, so a theme change recomposes the indicator with the other color
    // set.
    val darkTheme = LocalDarkTheme.current
    val color = when (type) {
        EntryStatus.Empty -> if (darkTheme) colorResource(R.color.whiteAlpha5) else colorResource(R.color.grey6)
        EntryStatus.Filled -> if (darkTheme) colorResource(R.color.brightsTurquoiseNormal) else colorResource(R.color.brightsBlueBlue)
        EntryStatus.Error -> if (darkTheme) colorResource(R.color.redNormalDarkMode) else colorResource(R.color.brightsRedRed)
    }

    // An empty entry is drawn as an outlined circle, the other states as a filled one
    val backgroundOrBorderModifier = if (type == EntryStatus.Empty) {
        modifier.border(width = 2.dp, color = color, shape = RoundedCornerShape(50))
    } else {
        modifier.background(shape = RoundedCornerShape(50), color = color)
    }

    // With no content the box is only its padding, 20dp square unless the caller's modifier sizes
    // it; with the Error icon (24dp default plus 10dp padding each side) it grows to 64dp.
    Box(
        modifier = backgroundOrBorderModifier.padding(10.dp)
    ) {
        if (type == EntryStatus.Error) {
            Icon(
                imageVector = Icons.Default.PriorityHigh,
                contentDescription = null,
                modifier = Modifier.padding(10.dp),
                tint = MaterialTheme.colors.background
            )
        }
    }
}
