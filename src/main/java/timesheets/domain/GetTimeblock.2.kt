package timesheets.domain

import app.data.TimeblocksForDayContinuation
import app.data.TimesheetsRepository
import app.domain.model.TimeblockDetails
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.time.LocalDate

class GetTimeblock(
    val api: OrganisationLoader,
    private val repository: TimesheetsRepository
) {

    /**
     * All failures, including a missing organisation, come back as Result.failure rather than
     * being thrown.
     */
    suspend operator fun invoke(
        timesheetId: String,
        timeblockId: String,
        dayDate: LocalDate
    ): kotlin.Result<TimeblockDetails> = kotlin.runCatching {
        
        val organisation = api.fetchOrganisations()
            ?: throw StaticThrowable.UnexpectedEnd
        
        // A null day and a day lacking the timeblock fail with different messages, and both name
        // dayDate.
        val dayState = safeApiCall(
            continuation = TimeblocksForDayContinuation(
                repository = repository,
                organisationId = organisation.id,
                timesheetId = timesheetId,
                dayDate = dayDate
            )
        ) ?: throw IllegalStateException("Day not found: $dayDate")
        
        // If ids repeat, the first matching timeblock wins.
        dayState.find { it.id == timeblockId } ?: throw IllegalStateException("Timeblock not found in day: $dayDate")
        
    }
}
