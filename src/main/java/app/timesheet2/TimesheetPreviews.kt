/*
 * Holds ready-made composable labels for the submit, delete and edit actions, each a Text read
 * from a string resource. Only the delete label sets a colour, a red picked by the dark-theme
 * local. The other labels use the surrounding text colour.
 */
package app.timesheet2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.domain.model.ApprovalStatus
import app.domain.model.TimesheetSummary
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R
import java.util.Date
import java.util.concurrent.TimeUnit

object TimesheetPreviews {
    /**
     * Each label is a stored lambda, so callers pass it as a slot, and resources are read only
     * when it is composed.
     */
    val submitButton: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.ts_submit_timesheet,
            ),
        )
    }
    val deleteButton: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ts_delete),
            color = when {
                LocalDarkTheme.current -> colorResource(R.color.redNormalDarkMode)
                else -> colorResource(R.color.brightsRedRed)
            },
        )
    }
    val editButton: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.ts_edit,
            ),
        )
    }
}
