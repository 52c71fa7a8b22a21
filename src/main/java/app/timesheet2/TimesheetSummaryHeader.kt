/*
 * Lays out one row: the pay period's start and end dates, formatted by
 * DateUtils2.formatDayMonthYear and joined by " - ", then the status's displayName at the row's
 * end.
 */
package app.timesheet2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.model.ApprovalStatus
import app.format.DateUtils2
import app.theme.resolveSurfaceColors
import java.util.Date

/** The top of a timesheet's details: its pay period and its status. */
@Composable
internal fun TimesheetSummaryHeader(startDate: Date, endDate: Date, status: ApprovalStatus) {
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        // weight(1f) gives the date range all the spare width, so a long range wraps and does not
        // push the status label off the row.
        Text(
            "${DateUtils2.formatDayMonthYear(startDate)} - ${DateUtils2.formatDayMonthYear(endDate)}",
            Modifier.weight(1f),
            style = resolveSurfaceColors().titleStyle,
        )
        // The status uses the label style, while the range above uses the title style.
        Text(status.displayName, style = resolveSurfaceColors().labelStyle)
    }
}
