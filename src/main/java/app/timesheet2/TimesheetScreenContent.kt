package app.timesheet2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.domain.model.ApprovalStatus
import app.domain.model.TimesheetDay
import app.domain.model.TimesheetSummary
import intervals.validity.IntervalValidity

/** Scaffold content showing a draft timesheet built from the given days and durations. */
internal fun TimesheetScreenContent(
    entries: List<TimesheetDay.DayWithIntervals>,
    worked: Long,
    breakTime: Long
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    TimesheetDetailsList(
        modifier = Modifier.padding(paddingValues),
        items = TimesheetSummary.WithIntervals(
            startDate = entries[0].date,
            endDate = entries[entries.lastIndex].date,
            message = "Please provide more information",
            status = ApprovalStatus.Draft("draft", "Draft"),
            entries = entries,
            totalTime = worked - breakTime,
            payableTime = worked - breakTime,
            unpaidBreak = breakTime,
            workedDuration = worked,
            version = 1,
            formData = listOf(
                IntervalDetailsState(),
            ),
            id = "some-id",
        ),
        onAddBreak = {},
        onAddIntervals = {},
        onAddTime = {},
        onSubmit = {},
        onUpdateFormData = {},
        validity = IntervalValidity.WithIntervals(isValid = false),
        isLoading = false,
    )
}
