/*
 * Reverts a timesheet through the store for the current organisation. Only on success does it log
 * the revert as a timesheet update, not as a separate revert event.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger

class RevertTimesheet internal constructor(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
    tracer: TimesheetEventLogger
) {

    private val tracer: TimesheetEventLogger = tracer

    suspend operator fun invoke(timesheetOid: String): Result<Unit> = runCatching {

        // A null organisation fails the Result before any store call is made.
        val organisation = timesheetRepository.fetchOrganisations()
            ?: throw StaticThrowable.UnexpectedEnd

        safeApiCall { timesheetStore.revertTimesheetById(organisation.id, timesheetOid) }
    }.onSuccess {
        tracer.trackTimesheetUpdated(timesheetOid)
    }
}
