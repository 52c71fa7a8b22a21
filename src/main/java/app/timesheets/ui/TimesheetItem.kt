/*
 * Renders one timesheet as a clickable column showing its date range, then its accumulated time
 * blocks one per line, then its status name. formatTimesheetDetails builds the body text that goes
 * between title and status.
 */
package app.timesheets.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dates.formatDate
import app.domain.model.AccumulatedTimeblock
import app.domain.model.PayType
import app.domain.model.Timesheet
import app.format.DateUtils2
import com.obvedex.payday.R

@Composable
fun TimesheetItem(
    editable: Boolean,
    timesheet: Timesheet,
    onClick: () -> Unit,
) {
    SectionPanel(
        onClick = onClick,
        title = {
            Text(text = timesheet.startDate.formatDate() + " - " + timesheet.endDate.formatDate())
        },
        body = {
            Text(
                text = if (editable && timesheet.type == PayType.SEB) {
                    // Only an editable SEB timesheet gets this label. Every line then shows the
                    // same localized rate name instead of its block id.
                    formatTimesheetDetails(
                        stringResource(R.string.ts_interval_seb_earnings_rate_name),
                        timesheet.accumulatedTimeblocks,
                    )
                } else {
                    // With no label, each line is headed by its own time block's id.
                    formatTimesheetDetails(null, timesheet.accumulatedTimeblocks)
                },
            )
        },
        trailing = {
            Text(text = timesheet.status.displayName)
        },
    )
}

/**
 * The row of one timesheet: its period, its totals and its status, tapped as a whole. (The app's
 * card, app/ui/SectionPanel.kt's Panel, draws with a theme that does not build yet.)
 */
@Composable
private fun SectionPanel(
    onClick: () -> Unit,
    title: @Composable () -> Unit,
    body: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
) {
    // Clickable comes before padding, so the tap area includes the 16dp padding.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        title()
        body()
        trailing()
    }
}

/**
 * Joins one line per time block as label-or-id, " - ", then its formatted total. For example,
 * blocks "A" and "B" with a null label give "A - <total>\nB - <total>". An empty list gives an
 * empty string.
 */
fun formatTimesheetDetails(label: String?, timeblocks: List<AccumulatedTimeblock>): String {
    val sb = StringBuilder()
    timeblocks.forEach {
        // A newline is added only before every entry after the first, so there is none at the end.
        if (sb.isNotEmpty()) {
            sb.append("\n")
        }
        sb.append((label ?: it.id) + " - " + DateUtils2.formatMillisAsHoursMinutes(it.totalMilliseconds))
    }
    return sb.toString()
}
