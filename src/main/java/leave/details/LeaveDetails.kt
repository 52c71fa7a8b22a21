/*
 * Shows one leave as a vertically scrolling column made of a summary, a body and a delete button,
 * each built by its own composable from the same LeaveDetails. The summary pairs the formatted
 * date range with a coloured status label. The body adds, depending on the data, the decision
 * reason, the leave type, the hours, the approvers, the description, the periods and a total. No
 * state is shared beyond the scroll state that the card remembers.
 */
package leave.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.formatDuration
import app.leave.LeaveFormatter.formatLeaveDateRange
import app.leave.LeaveFormatter.leaveStatusColorRes
import app.leave.LeaveFormatter.leaveStatusLabelRes
import app.leave.model.LeaveDetails
import app.leave.model.LeaveStatus
import app.leave5.LeaveItemList
import app.leave5.TotalHours
import app.ui.SectionWithStatus
import app.ui.TextButton
import app.ui.LabeledValue
import app.ui.StatusText
import com.obvedex.payday.R
import java.time.Duration

@Composable
fun LeaveDetailsCard(modifier: Modifier = Modifier, leaveDetails: LeaveDetails, enabled: Boolean, onDelete: () -> Unit) {
  // Remembered so that the scroll position survives recomposition.
  val scrollState = rememberScrollState()
  Column(modifier.fillMaxSize().verticalScroll(scrollState), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    LeaveSummaryRow(leaveDetails)
    LeaveDetailsBody(leaveDetails)
    Spacer(Modifier.weight(1f))
    DeleteLeaveButton(enabled = enabled, onDelete = onDelete)
  }
}

@Composable
fun LeaveSummaryRow(leaveDetails: LeaveDetails) {
  val startDate = leaveDetails.startDate
  val endDate = leaveDetails.endDate
  val status = leaveDetails.status
  Column {
    SectionWithStatus(
      subheading = LeaveComposables.leaveDatesLabel,
      heading = {
        val context = LocalContext.current
        val leaveDateRange = formatLeaveDateRange(context, startDate, endDate)
        Text(text = leaveDateRange)
      },
      status = {
        StatusText(text = stringResource(id = leaveStatusLabelRes(status)), color = colorResource(id = leaveStatusColorRes(status)))
      }
    )
  }
}

@Composable
fun LeaveDetailsBody(leaveDetails: LeaveDetails) {
  val decisionReason = leaveDetails.decisionReason
  val status = leaveDetails.status
  // A leave whose start and end dates are equal counts as single-day, and only then is the hours
  // row shown.
  val isSingleDay = leaveDetails.startDate.isEqual(leaveDetails.endDate)
  // A null, empty or whitespace-only reason leaves out the card, as does any status other than
  // REJECTED.
  if (status == LeaveStatus.REJECTED && !decisionReason.isNullOrBlank()) {
    MessageCard(decisionReason, Modifier.padding(start = 16.dp, end = 16.dp, bottom = 22.dp))
  }
  val entitlementType = leaveDetails.entitlementType
  LabeledValue(title = stringResource(R.string.l_leave_type_label), value = entitlementType.name)
  val approvers = leaveDetails.approvers
  val leavePeriods = leaveDetails.leavePeriods
  if (isSingleDay) {
    // The hours come from the first period only, and with no periods the row is left out.
    leavePeriods.firstOrNull()?.leaveDuration?.let { duration ->
      LabeledValue(title = stringResource(R.string.l_leave_hours_label), value = formatDuration(duration))
    }
  }
  val context = LocalContext.current
  // The default separator gives, for example, "Ann Lee, Bo Ng", and self-approvers are wrapped in
  // the format string.
  val approverNames = approvers.joinToString { approver ->
    val displayName = "${approver.givenName} ${approver.familyName}"
    if (approver.selfApprover) context.getString(R.string.l_leave_self_approver_format, displayName) else displayName
  }
  // Statuses other than rejected and approved get a plural label whose form is chosen by the
  // approver count, so one approver and three approvers can read differently.
  val approverLabelRes = when (status) {
    LeaveStatus.REJECTED -> context.getString(R.string.l_leave_declined_by_label)
    LeaveStatus.APPROVED -> context.getString(R.string.l_leave_approved_by_label)
    else -> context.resources.getQuantityString(R.plurals.l_leave_sent_to_label, approvers.size)
  }
  LabeledValue(approverLabelRes, approverNames)
  val description = leaveDetails.description
  if (!description.isNullOrEmpty()) {
    LabeledValue(title = stringResource(R.string.l_leave_description_label), value = description)
  }
  // Periods are listed only for a decided leave whose first approver approved it themselves
  val notRelevantStatuses = listOf(LeaveStatus.NEW, LeaveStatus.UNKNOWN, LeaveStatus.REQUESTED)
  // With no approvers, firstOrNull gives null, which is not equal to true, so the periods stay
  // hidden.
  val shouldShowPeriods = status !in notRelevantStatuses && approvers.firstOrNull()?.selfApprover == true && leavePeriods.isNotEmpty()
  if (shouldShowPeriods) {
    LeaveItemList(Modifier.padding(top = 24.dp), leavePeriods)
  }
  // Sums the minutes of every period, for example 90 + 30 = 120 minutes, and an empty list gives a
  // zero duration; the total is shown even when the periods are hidden.
  val totalDuration = Duration.ofMinutes(leavePeriods.sumOf { it.leaveDuration.toMinutes() })
  // The larger 32dp top gap applies only when there is no period list above.
  TotalHours(Modifier.fillMaxWidth().padding(start = 16.dp, top = if (shouldShowPeriods) 24.dp else 32.dp, end = 16.dp, bottom = 16.dp), totalDuration)
}

@Composable
fun DeleteLeaveButton(modifier: Modifier = Modifier, enabled: Boolean, onDelete: () -> Unit) {
  // When disabled, the button is not drawn at all rather than greyed out.
  if (enabled) {
    TextButton(modifier.fillMaxWidth().padding(16.dp), onClick = onDelete, content = LeaveComposables.deleteButton)
  }
}

/** The decision reason of a declined leave, in a card. */
@Composable
fun MessageCard(message: String, modifier: Modifier = Modifier) {
  Card(modifier.fillMaxWidth()) {
    Text(text = message, modifier = Modifier.padding(16.dp))
  }
}
