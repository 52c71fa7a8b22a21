/*
 * Draws one timesheet as a tappable row: the employee name, then its date range, then one summary
 * line per time block when there are any. The row is a plain padded column, and a tap anywhere on
 * it calls onClick.
 */
package app.timesheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.dates.DateFormatter
import app.format.DateUtils2.toLocalDate
import app.domain.model.PayType
import com.obvedex.payday.R

@Composable
fun TimesheetItem(timesheet: TimesheetDetails, onClick: () -> Unit) {
    SectionPanel(
        title = { Text(timesheet.employeeName) },
        subtitle = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Both ends use the same formatting, so a timesheet that starts and ends on the
                // same displayed day shows a single date instead of a range.
                val startDate = DateFormatter.formatDate(timesheet.startDate.toLocalDate(), true)
                val endDate = DateFormatter.formatDate(timesheet.endDate.toLocalDate(), true)
                val dateRange = buildString {
                    append(startDate)
                    if (startDate != endDate) {
                        append(" - $endDate")
                    }
                }
                Text(dateRange)

                if (timesheet.blocks.isNotEmpty()) {
                    // For SEB every line gets the same leave-total label; for DURATION each line
                    // uses its own block's earnings rate name.
                    val description = when (timesheet.type) {
                        PayType.SEB -> stringResource(R.string.la_leave_total_hours_label)
                        PayType.DURATION -> null
                    }
                    val summary = buildString {
                        for (block in timesheet.blocks) {
                            // Tests the text built so far, so a newline goes before every block
                            // but the first; two blocks give "A: x" and "B: y" on separate lines.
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

/**
 * The row of one timesheet, tapped as a whole. (The app's card, app/ui/SectionPanel.kt's Panel,
 * draws with a theme that does not build yet.)
 */
@Composable
private fun SectionPanel(
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // Clickable comes before padding, so the padded area also responds to taps.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        title()
        subtitle()
    }
}
