/*
 * Finds one interval by id among a day's intervals on a timesheet and reports whether it is the
 * only interval that day. The organisation is resolved first, then the day is read, then the id is
 * matched; a failure at any step returns a failed Result whose message names the date.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.data.getIntervalsForDay
import app.domain.model.Interval
import app.error.StaticThrowable
import app.network2.OrganisationLoader
import java.util.Date

class GetIntervalWithDay(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    data class IntervalWithDay(
        val interval: Interval,
        val isOnlyIntervalForDay: Boolean,
    )

    suspend fun getIntervalWithDay(
        timesheetId: String,
        intervalId: String,
        date: Date,
    ): Result<IntervalWithDay> {
        return runCatching {
            val organization = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            // A null list means the day is missing, while an empty list goes on to the id search
            // and fails there.
            val intervals = repository.getIntervalsForDay(organization.id, timesheetId, date) ?: throw IllegalStateException("Day not found: $date")
            val interval = intervals.firstOrNull { it.id == intervalId } ?: throw IllegalStateException("Interval not found in day: $date")
            // A match was found, so size is at least 1 and size < 2 is true only when that
            // interval is alone: one interval gives true, two give false.
            IntervalWithDay(interval = interval, isOnlyIntervalForDay = intervals.size < 2)
        }
    }
}
