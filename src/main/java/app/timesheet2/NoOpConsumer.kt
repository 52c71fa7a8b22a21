package app.timesheet2

import timesheets.domain.TimesheetEvent

/**
 * Singleton TimesheetEvent handler that ignores every event it receives.
 */
internal object NoOpConsumer : (TimesheetEvent) -> Unit {
    override fun invoke(event: TimesheetEvent) {}
}
