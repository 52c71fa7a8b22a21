/*
 * Fetches timesheet metadata for the current organisation. A missing organisation or any thrown
 * error is returned as Result.failure. CreateTimeblock uses the result to decide whether a
 * category is required.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.TimesheetMetadata
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader

class GetTimesheetMetadata(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository
) {
    suspend fun getMetadata(): Result<TimesheetMetadata> {
        return try {
            val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            val data = safeApiCall { repository.getTimesheetMetadata(organisation.id) }
            Result.success(data)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
