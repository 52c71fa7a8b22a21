package timesheets.domain

import app.data.TimeblockRepository
import app.data.TimesheetsRepository
import app.format.DateUtils2.toLocalDate
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.util.Date

/** Creates the user's timesheet for a pay period in the selected organisation; the result is its id. */
class CreateTimesheet(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
    private val timeblockRepository: TimeblockRepository,
) {
    suspend operator fun invoke(start: Date, end: Date): Result<String> = runCatching {
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        safeApiCall {
            repository.createTimesheet(organisation.id, start.toLocalDate(), end.toLocalDate(), timeblockRepository.recordingOption())
        }.getOrThrow()
    }
}
