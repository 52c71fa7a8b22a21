/*
 * Shows one team leave request as a tappable row: the employee's name, then the date range and the
 * leave type. The text slots go to SectionPanel, which stacks them in a padded full-width column.
 */
package approvals.teamleaves

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.leave.model.TeamLeave
import app.dates.DateFormatter.formatDate

@Composable
fun LeaveRequestItem(
    leaveRequest: TeamLeave,
    onClick: () -> Unit,
) {
    // Both dates use the same format call, so equal strings below mean a single day.
    val leaveStartDateText = formatDate(leaveRequest.startDate, true)
    val leaveEndDateText = formatDate(leaveRequest.endDate, true)

    // With no employee, the name line shows a dash.
    SectionPanel(
        onClick = onClick,
        content = {
            Text(
                leaveRequest.employee?.let { "${it.givenName} ${it.familyName}" } ?: "-",
            )
        },
        subContent = {
            val dateRange = if (leaveStartDateText == leaveEndDateText) {
                // When the start and end text match, one date is shown instead of a range.
                leaveStartDateText
            } else {
                "$leaveStartDateText - $leaveEndDateText"
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(dateRange)
                Text(leaveRequest.leaveTypeName)
            }
        },
    )
}

/**
 * The row of one request, tapped as a whole. (The app's card, app/ui/SectionPanel.kt's Panel, draws
 * with a theme that does not build yet.)
 */
@Composable
private fun SectionPanel(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
    subContent: @Composable () -> Unit,
) {
    // clickable is applied before padding, so the padding area also takes taps.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        content()
        subContent()
    }
}
