package app.timesheet2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.domain.model.ApprovalStatus
import app.domain.model.TimesheetSummary
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Sample buttons and timesheet summaries with fixed values, for composable previews.
 */
object TimesheetPreviews {
    val submitButton: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.ts_submit_timesheet,
            ),
        )
    }
    val deleteButton: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ts_delete),
            color = when {
                // Dark theme swaps in a different red so the delete label stays readable.
                LocalDarkTheme.current -> colorResource(R.color.redNormalDarkMode)
                else -> colorResource(R.color.brightsRedRed)
            },
        )
    }
    val editButton: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.ts_edit,
            ),
        )
    }

    /**
     * 8 h is 28,800,000 ms and the break 1,800,000 ms, so total and worked are 27,000,000 ms (7 h
     * 30 m). totalHoursWorkedInMillis keeps the full 8 h, break included.
     */
    val timesheetPreviewSingle: @Composable () -> Unit = {
        val workedHours = TimeUnit.HOURS.toMillis(8)
        val breakDuration = TimeUnit.MINUTES.toMillis(30)
        TimesheetActions(
            summary = TimesheetSummary.WithIntervals(
                id = "id",
                startDate = Date(),
                endDate = Date(),
                status = ApprovalStatus.Approved("approved", "Approved"),
                events = emptyList(),
                declineReason = null,
                intervals = listOf(OrdinaryHours()),
                numberOfDays = 1,
                totalDurationInMillis = workedHours - breakDuration,
                workedDurationInMillis = workedHours - breakDuration,
                totalHoursWorkedInMillis = workedHours,
                totalBreaksMillis = breakDuration,
            ),
            onEdit = NoOpAction.instance,
            onDelete = NoOpAction2.INSTANCE,
            onSubmit = EmptyCallback.INSTANCE,
        )
    }

    /**
     * 144,444,444 ms is just over 40 hours, all reported against a single day. The two breakdown
     * entries are not summed to match it.
     */
    val timesheetPreviewMultiple: @Composable () -> Unit = {
        TimesheetActions(
            summary = TimesheetSummary.WithDuration(
                id = "id",
                totalHoursWorkedInMillis = 144444444L,
                totalDurationInMillis = 144444444L,
                numberOfDays = 1,
                startDate = Date(),
                endDate = Date(),
                status = ApprovalStatus.Approved("approved", "Approved"),
                events = emptyList(),
                declineReason = null,
                earningsRateBreakdown = listOf(
                    OrdinaryHours2(),
                    AfterHours(),
                ),
            ),
            onEdit = RetryLoadAction.INSTANCE,
            onDelete = NoOpAction4.INSTANCE,
            onSubmit = NoOpCallback.Instance,
        )
    }
}
