package app.timesheet2

// Left out of the build (see README): the summary previews of TimesheetPreviews, built on an
// older version of TimesheetSummary's fields and on preview actions that exist nowhere.
/*
object TimesheetPreviews {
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
*/
