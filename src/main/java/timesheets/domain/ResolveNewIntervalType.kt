package timesheets.domain

import app.data.TimesheetsRepository
import app.data.getIntervalsForDay
import app.error.StaticThrowable
import app.model.BreakKind
import app.network2.OrganisationLoader
import java.util.Date

/**
 * The kind a new interval on a day starts as: the other kind than the day's latest interval (a
 * break after work, work after a break); null, which the screen reads as work, for an empty day.
 */
class ResolveNewIntervalType(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    suspend fun resolveType(timesheetId: String, selectedDate: Date): Result<BreakKind?> = runCatching {
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        when (repository.getIntervalsForDay(organisation.id, timesheetId, selectedDate)?.maxByOrNull { it.endTime }?.type) {
            BreakKind.Work -> BreakKind.Break
            BreakKind.Break -> BreakKind.Work
            null -> null
        }
    }
}
