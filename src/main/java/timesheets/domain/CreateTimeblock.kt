/*
 * Creates a fixed-duration time block once the input passes checks against organisation metadata,
 * then logs it. Everything, the tracker call included, runs inside runCatching, so a failed
 * lookup, a rejected check or a tracker error comes back as a failed Result.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.Timeblock
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger
import app.timesheet.tracking.TimesheetType
import java.time.LocalDate
import kotlin.time.Duration.Companion.days

class CreateTimeblock(
    private val api: OrganisationLoader,
    private val metadataUseCase: GetTimesheetMetadata,
    private val repository: TimesheetsRepository,
    private val tracker: TimesheetEventLogger
) {

    suspend fun createTimeblock(
        timesheetId: String,
        date: LocalDate,
        durationMillis: Long,
        projectId: String?,
        categoryId: String?
    ): Result<Unit> {
        return runCatching {
            val organisationId = api.fetchOrganisations()?.id ?: throw StaticThrowable.UnexpectedEnd
            // Accepts 1 to 86,400,000 ms inclusive. For example, 0 fails and exactly one day
            // passes. The organisation lookup above has already run when this check is made.
            require(durationMillis in 1..1.days.inWholeMilliseconds) {
                "totalMilliseconds must be higher than zero."
            }
            // getMetadata makes its own organisation lookup, and getOrThrow rethrows any failure
            // into this runCatching.
            val metadata = metadataUseCase.getMetadata().getOrThrow()
            // A categoryId is required only when the organisation has torleTixOptions.
            check(metadata.torleTixOptions.isEmpty() || categoryId != null) {
                "No tracking category selected in an organisation with available tracking categories."
            }
            safeApiCall {
                // A null projectId fails at requireNotNull while the Timeblock is built, so the
                // repository is never called.
                repository.createTimeblock(
                    organisationId = organisationId,
                    timesheetId = timesheetId,
                    timeblock = Timeblock(
                        date = date,
                        totalMilliseconds = durationMillis,
                        earningsRateId = requireNotNull(projectId),
                        torleTixId = categoryId
                    )
                )
            }
            tracker.trackAddTimesheet(timesheetId, null, TimesheetType.DURATION)
        }
    }
}
