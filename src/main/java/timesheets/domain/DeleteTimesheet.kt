/*
 * Deletes a timesheet by looking up the organisation and calling the store's delete with its id.
 * Only on success does it clear the cached pay periods and log the deletion.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger

class DeleteTimesheet internal constructor(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
    tracer: TimesheetEventLogger
) {

    private val tracer: TimesheetEventLogger = tracer

    suspend operator fun invoke(timesheetOid: String): Result<Unit> = runCatching {

        // A null organisation throws inside runCatching, so the caller gets a failed Result and
        // the cache clear and tracking are skipped.
        val organisation = timesheetRepository.fetchOrganisations()
            ?: throw StaticThrowable.UnexpectedEnd

        safeApiCall { timesheetStore.deleteTimesheetById(organisation.id, timesheetOid) }
    }.onSuccess {
        // The cache is cleared only after a successful delete, so a failure leaves the cached pay
        // periods in place.
        timesheetStore.payPeriodsCache.value = null

        tracer.trackTimesheetDeleted(timesheetOid)
    }
}
