package timesheets.domain

import app.data.TimeblockRepository
import app.data.TimesheetsRepository
import app.domain.model.TrackingMode
import app.format.DateUtils2.toLocalDate
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger
import app.timesheet.tracking.TimesheetType
import java.util.Date

/**
 * Creates the user's timesheet for a pay period in the selected organisation; the result is its id.
 * A created timesheet is tracked with its recording option.
 */
class CreateTimesheet(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
    private val timeblockRepository: TimeblockRepository,
    private val tracker: TimesheetEventLogger,
) {
    suspend operator fun invoke(start: Date, end: Date): Result<String> = runCatching {
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        safeApiCall {
            repository.createTimesheet(organisation.id, start.toLocalDate(), end.toLocalDate(), timeblockRepository.recordingOption())
        }.getOrThrow()
    }.onSuccess {
        val type = if (timeblockRepository.recordingOption() == TrackingMode.DURATION) TimesheetType.DURATION else TimesheetType.START_END
        tracker.trackTimesheetCreated(it, type)
    }
}
