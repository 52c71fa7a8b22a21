package approvals.teamleaves

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.leave.model.TeamLeave
import app.ui.SectionPanel

@Composable
fun LeaveRequestItem(
    leaveRequest: TeamLeave,
    onClick: () -> Unit,
) {
    val leaveStartDateText = formatDate(leaveRequest.startDate)
    val leaveEndDateText = formatDate(leaveRequest.endDate)

    // When there is no employee, the name shows as "-".
    SectionPanel(
        onClick = onClick,
        content = {
            Text(
                leaveRequest.employee?.let { "${it.givenName} ${it.familyName}" } ?: "-",
            )
        },
        subContent = {
            val dateRange = if (leaveStartDateText == leaveEndDateText) {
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
