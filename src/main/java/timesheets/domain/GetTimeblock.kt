/*
 * Reads timesheet data for the organisation returned by the loader, either as the whole timesheet
 * summary or as one timeblock found by id within a single day. Both paths resolve the organisation
 * first and return every thrown error as a failed Result.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.data.getTimeblocksForDay
import app.domain.model.TimeblockDetails
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network2.OrganisationLoader
import java.time.LocalDate
import java.util.Date

class GetTimeblock(
    val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    /**
     * Only the organisation id and timesheetId reach the repository, and the result is its full
     * summary.
     */
    suspend fun fetchTimeblock(employeeId: String, timesheetId: String, date: Date): Result<TimesheetSummary> {
        return runCatching {
            val organization = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            repository.fetchTimesheetDetails(organization.id, timesheetId)
        }
    }

    /**
     * Invoked as a function call on the instance, for example getTimeblock(timesheetId,
     * timeblockId, day).
     */
    suspend operator fun invoke(
        timesheetId: String,
        timeblockId: String,
        dayDate: LocalDate
    ): kotlin.Result<TimeblockDetails> = kotlin.runCatching {
        
        val organisation = api.fetchOrganisations()
            ?: throw StaticThrowable.UnexpectedEnd
        
        val dayState = repository.getTimeblocksForDay(
            employeeId = organisation.id,
            organisationId = timesheetId,
            day = dayDate
        ) ?: throw IllegalStateException("Day not found: $dayDate")
        
        // find returns the first timeblock with that id, so if ids repeat, later ones are never
        // returned.
        dayState.find { it.id == timeblockId } ?: throw IllegalStateException("Timeblock not found in day: $dayDate")
        
    }
}
