/*
 * Updates one timeblock on a timesheet within the organisation returned by the loader. The
 * organisation is resolved before the update, and any exception thrown on the way comes back as a
 * failed Result rather than being thrown.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.Timeblock
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader

class EditTimeblock(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    suspend fun editTimeblock(timesheetId: String, timeblockId: String, timeblock: Timeblock): Result<Unit> {
        return runCatching {
            // A null organisation aborts before the update with UnexpectedEnd, which runCatching
            // turns into a failed Result.
            val organization = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            safeApiCall { repository.updateTimeblock(organization.id, timesheetId, timeblockId, timeblock) }
        }
    }
}
