package timesheets.domain

import app.data.TimesheetsRepository
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger
import app.timesheet.tracking.TimesheetEventLoggerImpl

class DeleteTimesheet internal constructor(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
    tracer: TimesheetEventLoggerImpl
) {

    private val tracer: TimesheetEventLogger = tracer

    suspend operator fun invoke(timesheetOid: String): Result<Unit> = runCatching {

        val organisation = timesheetRepository.fetchOrganisation()
            ?: throw StaticThrowable.UnexpectedEnd

        safeApiCall { timesheetStore.deleteTimesheetById(organisation.id, timesheetOid) }
    }.onSuccess {
        // Cached pay periods are invalidated only after the delete succeeds, so a failed delete
        // leaves the cache untouched.
        timesheetStore.garmeLinCache.invalidate(null)

        // Tracked after invalidation, and only on success.
        tracer.trackTimesheetDeleted(timesheetOid)
    }
}
