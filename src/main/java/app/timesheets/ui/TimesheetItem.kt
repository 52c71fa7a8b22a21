package app.timesheets.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.SectionPanel
import app.app.ui.showStatus
import app.dates.formatDate
import app.domain.model.AccumulatedTimeblock
import app.domain.model.PayType
import app.domain.model.Timesheet
import app.format.DateUtils2
import app.status.colorRes
import com.obvedex.payday.R

@Composable
fun TimesheetItem(
    editable: Boolean,
    timesheet: Timesheet,
    onClick: () -> Unit,
) {
    SectionPanel(
        onClick = onClick,
        headline = {
            Text(text = timesheet.startDate.formatDate() + " - " + timesheet.endDate.formatDate())
        },
        supportingContent = {
            Text(
                text = if (editable && timesheet.type == PayType.SEB) {
                    formatTimesheetDetails(
                        stringResource(R.string.ts_interval_seb_earnings_rate_name),
                        timesheet.accumulatedTimeblocks,
                    )
                } else {
                    formatTimesheetDetails(null, timesheet.accumulatedTimeblocks)
                },
            )
        },
        trailingContent = {
            showStatus(
                timesheet.status.label,
                colorResource(timesheet.status.colorRes()),
            )
        },
    )
}

/**
 * Builds one line per timeblock, with newlines only between lines. For ids A and B and no label,
 * this gives "A - <dur>\nB - <dur>". An empty list gives an empty string.
 */
fun formatTimesheetDetails(label: String?, timeblocks: List<AccumulatedTimeblock>): String {
    val sb = StringBuilder()
    timeblocks.forEach {
        if (sb.isNotEmpty()) {
            sb.append("\n")
        }
        sb.append((label ?: it.id) + " - " + DateUtils2.formatMillisAsHoursMinutes(it.totalMilliseconds))
    }
    return sb.toString()
}
