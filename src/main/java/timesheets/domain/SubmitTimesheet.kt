/*
 * Submits a timesheet in the selected organisation, then resets the pay period cache and logs the
 * submission.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.error.StaticThrowable
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger

/** Submits the timesheet to the picked approvers (POST …/submit); tracked on success. */
class SubmitTimesheet(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
    private val tracer: TimesheetEventLogger,
) {
    suspend operator fun invoke(timesheetId: String, approvers: List<String>): Result<Unit> = runCatching {
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        // getOrThrow turns a failed submission into a thrown error, so runCatching returns a
        // failure and the onSuccess steps are skipped.
        repository.submitTimesheet(organisation.id, timesheetId, approvers).getOrThrow()
    }.onSuccess {
        // Nulls the cached pay periods, the same reset a forced GetPayPeriods call does first.
        repository.payPeriodsCache.value = null
        tracer.trackTimesheetSubmitted(timesheetId, null)
    }
}
