/*
 * Renders the leave approval screen as one scrollable column: the submitter's name with a colored
 * status badge, the leave details, then the approve and decline buttons. LeaveApprovalScreen
 * builds both LeaveTitleAndStatus and LeaveDetailsContent from the same view state. It passes the
 * edit callback down so the periods row can open the editor. The total hours come from
 * updatedLeavePeriods in the view state, not from a total stored in the leave details.
 */
package app.leave.approval

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.DateFormatting
import app.format.DateUtils2
import app.leave.model.LeaveDetailsForApproval
import app.leave.model.LeaveStatus
import app.leave5.LeaveHoursRow
import app.leave5.LeaveItemList
import app.leave5.TotalHours
import app.ui.LabeledValue
import app.ui.SectionWithStatus
import app.ui.showStatus
import com.obvedex.payday.R
import java.time.Duration
import java.time.temporal.ChronoUnit

/**
 * Callers may supply their own scrollState; otherwise one is remembered in this composition.
 */
@Composable
fun LeaveApprovalScreen(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    viewState: LeaveDetailsViewState,
    onEditLeavePeriods: () -> Unit,
    onApprove: () -> Unit,
    onDecline: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        LeaveTitleAndStatus(leaveDetails = viewState.leaveDetails)
        LeaveDetailsContent(
            viewState,
            onEditLeavePeriods,
        )
        Spacer(Modifier.weight(1f))
        approveDeclineButtons(onApproveClick = onApprove, onDeclineClick = onDecline)
    }
}

/**
 * Emits a flat run of labeled rows into the enclosing Column rather than its own layout, so it
 * must be called inside one, as LeaveApprovalScreen does.
 */
@Composable
fun LeaveDetailsContent(viewState: LeaveDetailsViewState, onEditLeavePeriods: () -> Unit) {
    val context = LocalContext.current
    val leave = viewState.leaveDetails
    LabeledValue(title = stringResource(R.string.la_leave_type_label), value = leave.entitlementType.name)
    val start = leave.startDate
    val end = leave.endDate
    // Counts days inclusively: leave from the 3rd to the 5th gives a gap of 2, plus 1, which is 3.
    // A single-day leave gives 1, which selects the singular label.
    val days = ChronoUnit.DAYS.between(start, end).toInt() + 1
    val nonTextLabel = context.resources.getQuantityString(R.plurals.la_leave_date_to_label, days)
    // Picks the shortest form of the range. The same date shows once. A matching month formats
    // start with formatDayOfMonth. A matching year formats start with formatMonth. Otherwise both
    // full dates are shown.
    val value = when {
        start.isEqual(end) -> DateFormatting.formatDate(start, false)
        DateFormatting.monthOf(start) == DateFormatting.monthOf(end) ->
            context.getString(R.string.la_multi_day_format, DateFormatting.formatDayOfMonth(start), DateFormatting.formatDate(end, false))
        start.year == end.year ->
            context.getString(R.string.la_multi_day_format, DateFormatting.formatMonth(start), DateFormatting.formatDate(end, false))
        else ->
            context.getString(R.string.la_multi_day_format, DateFormatting.formatDate(start, false), DateFormatting.formatDate(end, false))
    }
    LabeledValue(title = nonTextLabel, value = value)
    val description = leave.description
    // Null and empty descriptions both skip the row instead of showing an empty value.
    if (!description.isNullOrEmpty()) {
        LabeledValue(title = stringResource(R.string.la_leave_description_label), value = description)
    }
    val approvers = leave.approvers
    // The label's plural form follows the approver count. Each approver is rendered by
    // RecipientFormatter and joined with joinToString's default ", " separator.
    val singlePluralLabel = context.resources.getQuantityString(R.plurals.la_leave_sent_to_label, approvers.size)
    LabeledValue(title = singlePluralLabel, value = approvers.joinToString(transform = RecipientFormatter))
    LabeledValue(
        title = stringResource(R.string.la_leave_current_balance_label),
        value = DateUtils2.formatDurationAsHoursMinutes(leave.balanceDuration)
    )
    // The edit row and period list only appear when there are updated periods. With none, the
    // total below still renders, as zero.
    val updatedPeriods = viewState.updatedLeavePeriods
    if (updatedPeriods.isNotEmpty()) {
        LeaveHoursRow(onEditLeavePeriods, Modifier.padding(start = 16.dp, top = 5.dp))
        LeaveItemList(
            items = updatedPeriods
        )
    }
    // Sums whole minutes per period, so any seconds are dropped. For example, periods of 90 and 45
    // minutes give 135 minutes, which is 2h15m.
    val leaveMinutes = updatedPeriods.sumOf {
        it.leaveDuration.toMinutes()
    }
    val totalDuration = Duration.ofMinutes(leaveMinutes)
    TotalHours(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 16.dp),
        value = totalDuration
    )
}

@Composable
fun LeaveTitleAndStatus(leaveDetails: LeaveDetailsForApproval) {
    // Joins the names with one space, so an empty given or family name leaves a stray leading or
    // trailing space.
    val name = leaveDetails.submittedBy.givenName + " " + leaveDetails.submittedBy.familyName
    Column {
        SectionWithStatus(
            heading = { Text(name) },
            subheading = {},
            status = {
                val status = leaveDetails.status
                showStatus(
                    status = stringResource(
                        when (status) {
                            // The when lists every LeaveStatus with no else, so a new enum value
                            // will not compile until it gets its own label here.
                            LeaveStatus.REQUESTED -> R.string.la_leave_status_requested
                            LeaveStatus.APPROVED -> R.string.la_leave_status_approved
                            LeaveStatus.REJECTED -> R.string.la_leave_status_rejected
                            LeaveStatus.NEW -> R.string.la_leave_status_new
                            LeaveStatus.SCHEDULED -> R.string.la_leave_status_scheduled
                            LeaveStatus.COMPLETED -> R.string.la_leave_status_completed
                            LeaveStatus.UNKNOWN -> R.string.la_leave_status_unknown
                        }
                    ),
                    color = colorResource(
                        when (status) {
                            // Only requested, approved and rejected get distinct colors; new,
                            // scheduled, completed and unknown all share the violet fallback.
                            LeaveStatus.REQUESTED -> R.color.yellowLight
                            LeaveStatus.APPROVED -> R.color.mintLight
                            LeaveStatus.REJECTED -> R.color.redNormal
                            else -> R.color.violetExtraLight
                        }
                    )
                )
            }
        )
    }
}
