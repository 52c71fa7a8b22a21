package app.timesheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.date.toLocalDate
import app.domain.model.PayType
import app.format.DateTextFormatter
import app.ui.SectionPanel
import com.obvedex.payday.R

@Composable
fun TimesheetItem(timesheet: TimesheetDetails, onClick: () -> Unit) {
    SectionPanel.Panel(
        title = { Text(timesheet.employeeName) },
        subtitle = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                val startDate = DateTextFormatter.format(timesheet.startDate.toLocalDate())
                val endDate = DateTextFormatter.format(timesheet.endDate.toLocalDate())
                val dateRange = buildString {
                    append(startDate)
                    // Compares the formatted text, so a one-day timesheet shows a single date
                    // instead of "d - d".
                    if (startDate != endDate) {
                        append(" - $endDate")
                    }
                }
                Text(dateRange)

                // With no blocks, only the date range is shown.
                if (timesheet.blocks.isNotEmpty()) {
                    // SEB puts one shared label on every block, while DURATION falls back to each
                    // block's earnings rate name.
                    val description = when (timesheet.type) {
                        PayType.SEB -> stringResource(R.string.la_leave_total_hours_label)
                        PayType.DURATION -> null
                    }
                    val summary = buildString {
                        for (block in timesheet.blocks) {
                            // The separator goes only between entries, so the summary never starts
                            // or ends with a blank line.
                            if (isNotEmpty()) {
                                append("\n")
                            }
                            append(description ?: block.earningsRateName)
                            append(": ")
                            append(block.formattedDuration)
                        }
                    }
                    Text(summary)
                }
            }
        },
        onClick = onClick
    )
}
