/*
 * Draws a full-width row with the leave hours label at one end and an edit text button at the
 * other, and calls onEdit when the button is pressed.
 */
package app.leave5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.ui.TextButton
import com.obvedex.payday.R

/**
 * The caller's modifier gets fillMaxWidth added, so SpaceBetween has room to push the button to
 * the far edge.
 */
@Composable
fun LeaveHoursRow(onEdit: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Label and edit button share the first text baseline
        Text(
            text = stringResource(R.string.la_leave_hours_label),
            modifier = Modifier.alignBy(FirstBaseline),
            style = resolveSurfaceColors().titleStyle.copy(
                fontWeight = FontWeight.Medium
            ),
        )
        // The 2.dp offset moves the button after layout without changing the space the row
        // reserves for it.
        TextButton(
            onClick = onEdit,
            modifier = Modifier.alignBy(FirstBaseline).offset(x = 2.dp),
            content = LeaveComposableSingletons.editButtonLambda,
        )
    }
}
