package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.Timeblock
import app.error.StaticThrowable
import app.network2.OrganisationLoader

class EditTimeblock(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    /**
     * A missing organisation fails with StaticThrowable.UnexpectedEnd, and repository exceptions
     * are also returned as a failure.
     */
    suspend fun editTimeblock(employeeId: String, timesheetId: String, timeblock: Timeblock): Result<Unit> {
        return runCatching {
            val organization = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            repository.updateTimeblock(organization.id, employeeId, timesheetId, timeblock)
        }
    }
}
