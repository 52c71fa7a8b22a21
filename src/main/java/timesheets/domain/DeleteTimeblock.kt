package timesheets.domain

import app.data.DeleteTimeblockCoroutine
import app.data.TimesheetsRepository
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader

class DeleteTimeblock internal constructor(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
) {

    /**
     * Failures come back as a failed Result, never thrown; success carries no value.
     */
    suspend operator fun invoke(
        timesheetOid: String,
        timeblockOid: String
    ): Result<Unit> = runCatching {

        // A missing organisation or a missing organisation id both abort
        val organisationId = timesheetRepository.fetchOrganisations()?.id
            ?: throw StaticThrowable.UnexpectedEnd

        // The organisation id is passed first, ahead of the timesheet and timeblock ids.
        safeApiCall {
            DeleteTimeblockCoroutine(timesheetStore, organisationId, timesheetOid, timeblockOid)()
        }

        // Note: No tracking for deletion of timeblock
    }
}
