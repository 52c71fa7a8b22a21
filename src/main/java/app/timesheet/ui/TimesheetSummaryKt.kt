/*
 * Renders timesheet totals as label and duration rows, choosing both the label and the millisecond
 * total from the ApprovalStatus. TimesheetDetails lists per-block totals above the main row when
 * the summary has any blocks. TimesheetTotalRow adds a submitted-hours row above the main row once
 * the status is Approved or Declined. Each function defines a local composable for the main row,
 * which reads the status and totals captured from its enclosing call and draws the duration in a
 * faded colour when the total is zero.
 */
package app.timesheet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.domain.model.ApprovalStatus
import app.domain.model.TimesheetSummary
import app.format.DateUtils2
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

@Composable
fun TimesheetDetails(timesheet: TimesheetSummary.WithDuration) {
    val status = timesheet.status
    // Only Approved shows the approved total; Draft, Declined and every other status fall back to
    // the submitted total.
    val value = when (status) {
        is ApprovalStatus.Approved -> timesheet.totalApprovedMilliseconds
        else -> timesheet.totalSubmittedMilliseconds
    }

    @Composable
    fun TotalApprovedRow() {
        // Draft gets the plain total label, and every status other than Approved and Draft gets
        // the submitted label, so the label matches the value chosen above.
        val resId = when (status) {
            is ApprovalStatus.Approved -> R.string.ts_total_approved_hours
            is ApprovalStatus.Draft -> R.string.ts_total_hours
            else -> R.string.ts_total_submitted_hours
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val currentText = stringResource(resId)
            // weight(1f) lets the label take all leftover width, which pushes the duration to the
            // end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = currentText,
                style = resolveSurfaceColors().labelStyle,
            )
            val minutes = DateUtils2.formatMillisAsHoursMinutes(value)
            // A zero total is drawn faded (whiteAlpha3 in dark theme, grey5 in light), so an empty
            // timesheet reads as empty rather than as a real value.
            Text(
                text = minutes,
                style = resolveSurfaceColors().valueStyle,
                color = if (value == 0L) {
                    if (LocalDarkTheme.current) colorResource(R.color.whiteAlpha3) else colorResource(R.color.grey5)
                } else {
                    if (LocalDarkTheme.current) colorResource(R.color.white) else colorResource(R.color.grey1)
                }
            )
        }
    }

    // Per-block totals are listed above the overall total when there are any.
    if (timesheet.accumulatedTimeBlocks.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each block gets one row labelled with its id, and the 24 dp bottom padding separates
            // it from the next block and from the main total.
            timesheet.accumulatedTimeBlocks.forEach { block ->
                Row(
                    modifier = Modifier.padding(bottom = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Baseline alignment keeps the id and the duration on one text line, and
                    // weight with fill set to true makes the id take the remaining width.
                    Text(
                        modifier = Modifier.weight(1f, true).alignByBaseline(),
                        text = block.id,
                        style = resolveSurfaceColors().detailStyle,
                    )
                    val totalHours =
                        DateUtils2.formatMillisAsHoursMinutes(block.totalMilliseconds)
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = totalHours,
                        style = resolveSurfaceColors().detailStyle,
                    )
                }
            }
            // The main total closes the column, below the last block row.
            TotalApprovedRow()
        }
    } else {
        TotalApprovedRow()
    }
}

@Composable
fun TimesheetTotalRow(timesheet: TimesheetSummary.WithIntervals) {
    val status = timesheet.status
    // Declined is grouped with Approved, so a declined timesheet shows the approved label and the
    // approved total, not the submitted ones.
    val isApprovedStatus = status is ApprovalStatus.Approved || status is ApprovalStatus.Declined

    @Composable
    fun TotalApprovedRow() {
        // The first true branch wins: Approved or Declined gives the approved label, Draft gives
        // the plain label, and anything else gives the submitted label.
        val resId = when {
            isApprovedStatus -> R.string.ts_total_approved_hours
            (status is ApprovalStatus.Draft) -> R.string.ts_total_hours
            else -> R.string.ts_total_submitted_hours
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val currentText = stringResource(resId)
            Text(
                modifier = Modifier.weight(1f),
                text = currentText,
                style = resolveSurfaceColors().labelStyle,
            )
            // This mirrors the label choice, so the label and the number refer to the same total.
            val value = if (isApprovedStatus) {
                timesheet.totalApprovedMilliseconds
            } else {
                timesheet.totalSubmittedMilliseconds
            }
            val minutes = DateUtils2.formatMillisAsHoursMinutes(value)
            Text(
                text = minutes,
                style = resolveSurfaceColors().valueStyle,
                color = if (value == 0L) {
                    if (LocalDarkTheme.current) colorResource(R.color.whiteAlpha3) else colorResource(R.color.grey5)
                } else {
                    if (LocalDarkTheme.current) colorResource(R.color.white) else colorResource(R.color.grey1)
                }
            )
        }
    }

    // Once reviewed, the submitted total is shown above the reviewed total.
    if (isApprovedStatus) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This row repeats the submitted total in the detail style. For example, a Declined
            // sheet shows submitted hours above and approved hours below.
            Row(
                modifier = Modifier.padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f, true).alignByBaseline(),
                    text = stringResource(R.string.ts_total_submitted_hours),
                    style = resolveSurfaceColors().detailStyle,
                )
                val totalHours = DateUtils2
                    .formatMillisAsHoursMinutes(
                        timesheet.totalSubmittedMilliseconds
                    )
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = totalHours,
                    style = resolveSurfaceColors().detailStyle,
                )
            }
            TotalApprovedRow()
        }
    } else {
        // Before review, only the main row is drawn, and it shows the submitted total.
        TotalApprovedRow()
    }
}
